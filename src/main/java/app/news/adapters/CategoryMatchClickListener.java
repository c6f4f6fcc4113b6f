package app.news.adapters;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.config.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

/**
 * Opens the details screen in category mode. The reference passed is the name of the category the
 * tapped item belongs to.
 */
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
        for (int i = 0; i < AppConfig.categoryList.size(); i++) {
            // Stops at the first category whose id matches. If none matches, adapter.date keeps
            // whatever name it held before.
            if (AppConfig.categoryList.get(i).id == adapter.items.get(position).categoryId) {
                adapter.date = AppConfig.categoryList.get(i).name;
                break;
            }
        }
        // Unlike the other listeners in this package, this one turns category mode on.
        AppConfig.categoryMode=true;
        AppConfig.newsList = new ArrayList<>();
        AppConfig.newsList.addAll(adapter.items);
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        // The reference is the category name stored in adapter.date, which stays there between
        // clicks.
        intent.putExtra("ref", adapter.date);
        intent.putExtra("position", position);

        adapter.context.startActivities(new Intent[]{intent});
    }
}
