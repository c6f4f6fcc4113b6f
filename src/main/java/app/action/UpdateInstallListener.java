package app.action;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public final class UpdateInstallListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final MainActivity activity;
    public final AppUpdateManager updateManager;

    public UpdateInstallListener(MainActivity activity, AppUpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final void onSuccess(Object updateInfo) {
        MainActivity activity = this.activity;
        AppUpdateManager updateManager = this.updateManager;

        // Calls updateManager.b only when o() returns 3; any other value is ignored.
        if (((AppUpdateInfo) updateInfo).updateAvailability() == 3) {
            try {
                updateManager.startUpdateFlowForResult((AppUpdateInfo) updateInfo, 1, activity, 1111);
            } catch (IntentSender.SendIntentException e) {
                // Logged only; the activity gets no notice of the failure.
                e.printStackTrace();
            }
        }
    }

}
