/*
 * Opens the details screen in category mode for one tapped item of a TopNewsAdapter2 list. The
 * item's list goes through AppConfig.newsList, and its position and category name go as intent
 * extras.
 */
package app.news.adapters;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

public class CategoryMatchClickListener implements View.OnClickListener {
    public final TopNewsAdapter2 adapter;
    public final int position;

    public CategoryMatchClickListener(TopNewsAdapter2 topNewsAdapter2, int position) {
        this.adapter = topNewsAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // use the name of the category this item belongs to as the reference
        for (int i = 0; i < AppConfig.cardList.size(); i++) {
            // When no card has the same pageNumber, adapter.date keeps its earlier value, and that
            // value is sent as the reference.
            if (AppConfig.cardList.get(i).pageNumber == adapter.items.get(position).pageNumber) {
                adapter.date = AppConfig.cardList.get(i).title;
                break;
            }
        }
        AppConfig.categoryMode=true;
        // A new ArrayList is filled, so AppConfig.newsList is a separate list object from
        // adapter.items.
        AppConfig.newsList = new ArrayList<>();
        AppConfig.newsList.addAll(adapter.items);
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("ref", adapter.date);
        intent.putExtra("position", position);

        adapter.context.startActivities(new Intent[]{intent});
    }
}
