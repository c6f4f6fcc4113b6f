/*
 * Opens the details screen for a tapped category row. The adapter's items go through
 * AppConfig.newsList with categoryMode off, and the reference, position, the item's details URL
 * and the category title go as extras.
 */
package app.news.adapters;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

public class NewsItemClickListener implements View.OnClickListener {
    public final CategoryNewsAdapter adapter;
    public final int position;
    public final String detailsUrl;

    public NewsItemClickListener(CategoryNewsAdapter adapter, int position, String detailsUrl) {
        this.adapter = adapter;
        this.position = position;
        // Taken at bind time, so it belongs to the item that held this position then.
        this.detailsUrl = detailsUrl;
    }


    @Override
    public void onClick(View view) {
        AppConfig.categoryMode = false;
        AppConfig.newsList = new ArrayList<>();
        // Copied at tap time, so it holds every page loaded so far.
        AppConfig.newsList.addAll(adapter.items);
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("ref", adapter.reference);
        intent.putExtra("position", position);
        intent.putExtra("detailsUrl", detailsUrl);
        intent.putExtra("childParentTitle", adapter.categoryTitle);

        adapter.context.startActivities(new Intent[]{intent});
    }
}
