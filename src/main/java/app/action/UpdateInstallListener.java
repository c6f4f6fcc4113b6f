/*
 * Receives Play Core's AppUpdateInfo once the update check succeeds. It starts an immediate update
 * flow only when a developer-triggered update is already in progress, which resumes that update.
 * Any other availability state leaves the listener doing nothing. The held MainActivity hosts the
 * flow and receives its result.
 */
package app.action;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public final class UpdateInstallListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final AppUpdateManager updateManager;

    public UpdateInstallListener(MainActivity activity, AppUpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        MainActivity activity = this.activity;
        AppUpdateManager updateManager = this.updateManager;

        if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Request code 1111 lets the activity tell this flow's result apart from others. A
                // SendIntentException is only printed, and the app carries on.
                updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 1111);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

}
