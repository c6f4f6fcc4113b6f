/*
 * A Runnable that leaves the splash screen. It starts MainActivity through the application
 * context, then finishes the splash activity, so going back from MainActivity does not return to
 * the splash screen.
 */
package app.action;

import android.content.Intent;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;
import norvirio.newspaper.protidinersangbad.all_activity.SplashActivity;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
