/*
 * Each click on the attached view starts MainActivity with a plain Intent built from the held
 * DetailsActivity's context. The details activity itself is not finished here.
 */
package app.action;

import android.content.Intent;
import android.view.View;

import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public class DetailsHomeClickListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public DetailsHomeClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, MainActivity.class));
    }
}
