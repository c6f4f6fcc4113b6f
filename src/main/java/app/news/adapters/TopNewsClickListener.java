/*
 * Opens the details screen for a tapped top-news item. The adapter's items go through
 * AppConfig.newsList with categoryMode off, and a fixed reference string and the item's position
 * go as extras.
 */
package app.news.adapters;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

public class TopNewsClickListener implements View.OnClickListener {
    public final TopNewsAdapter adapter;
    public final int position;


    public TopNewsClickListener(TopNewsAdapter topNewsAdapter, int position) {
        this.adapter = topNewsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.categoryMode=false;
        AppConfig.newsList = new ArrayList<>();
        AppConfig.newsList.addAll(adapter.items);
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        // The reference is a constant rather than an adapter field, so every item of this list
        // sends the same one.
        intent.putExtra("ref", "\u099c\u09be\u09a4\u09c0\u09df");
        intent.putExtra("position", position);
        adapter.context.startActivities(new Intent[]{intent});
    }

}
