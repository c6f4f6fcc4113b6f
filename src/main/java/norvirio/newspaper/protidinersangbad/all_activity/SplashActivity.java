/*
 * Shows the splash layout and schedules the move to the home screen on the main thread.
 */
package norvirio.newspaper.protidinersangbad.all_activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.action.SplashNavigator;

import norvirio.newspaper.protidinersangbad.R;

/**
 * Launcher screen: shows the logo, then SplashNavigator opens MainActivity and finishes this one.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The 1500 ms delay keeps the logo up for a second and a half before SplashNavigator runs.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), 1500);
    }
}
