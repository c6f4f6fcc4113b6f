/*
 * Each click on the attached view starts MainActivity again from the MainActivity it holds, using
 * a plain Intent. The current activity is not finished here.
 */
package app.action;

import android.content.Intent;
import android.view.View;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public class MainHomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainHomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, MainActivity.class));
    }
}
