/*
 * Opens the details screen for a tapped image-and-title row. The adapter's items go through
 * AppConfig.newsList with categoryMode off, and the adapter's reference and the row position go as
 * extras.
 */
package app.news.adapters;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

public class ImageTitleClickListener implements View.OnClickListener {
    public final ImageTitleAdapter adapter;
    public final int position;

    public ImageTitleClickListener(ImageTitleAdapter imageTitleAdapter, int position) {
        this.adapter = imageTitleAdapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppConfig.categoryMode=false;
        AppConfig.newsList = new ArrayList<>();
        AppConfig.newsList.addAll(adapter.items);
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("ref", adapter.reference);
        // The position indexes the list copied into AppConfig.newsList just above, so both come
        // from the same adapter state.
        intent.putExtra("position", position);

        adapter.context.startActivities(new Intent[]{intent});

    }
}
