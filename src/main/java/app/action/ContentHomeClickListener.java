/*
 * Each click on the attached view starts MainActivity with a plain Intent built from the held
 * ContentActivity's context. The content activity itself is not finished here.
 */
package app.action;

import android.content.Intent;
import android.view.View;

import norvirio.newspaper.protidinersangbad.all_activity.ContentActivity;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public class ContentHomeClickListener implements View.OnClickListener {
    public final ContentActivity activity;

    public ContentHomeClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, MainActivity.class));
    }
}
