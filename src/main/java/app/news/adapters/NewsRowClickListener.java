/*
 * Opens the details screen for a tapped row of a PagedNewsAdapter. Its items are copied into
 * AppConfig.newsList with categoryMode off, and the adapter's reference and the row position go as
 * extras.
 */
package app.news.adapters;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

public class NewsRowClickListener implements View.OnClickListener {
    public final PagedNewsAdapter adapter;
    public final int position;

    public NewsRowClickListener(PagedNewsAdapter categoryNewsAdapter, int position) {
        this.adapter = categoryNewsAdapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppConfig.categoryMode=false;
        AppConfig.newsList = new ArrayList<>();
        // Copied at tap time, so every page loaded so far is included.
        AppConfig.newsList.addAll(adapter.items);
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("ref", adapter.reference);
        intent.putExtra("position", position);

        adapter.context.startActivities(new Intent[]{intent});

    }
}
