/*
 * Handles the result of an update-info request. When the availability code is 2 and an immediate
 * update is allowed, it starts the Play immediate update flow, hosted by MainActivity, under
 * request code 1111. When the code is 0 it shows a short "Unknown" toast, and any other status
 * passes silently. The listener holds no state beyond the activity and manager it was built with,
 * so one instance can serve repeated checks.
 */
package app.action;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * The activity both hosts the update flow and lends its context field to the toast.
     */
    public final MainActivity activity;
    public final AppUpdateManager updateManager;

    public UpdateCheckListener(MainActivity activity, AppUpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        MainActivity activity = this.activity;
        AppUpdateManager updateManager = this.updateManager;

        // Only when o() returns 2 and j(c_2.c(1)) is non-null does it call updateManager.b; o()
        // returning 0 shows a short toast instead.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // Request code 1111 is also used by UpdateInstallListener, so results from both
                // arrive under the same code.
                updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 1111);
            } catch (IntentSender.SendIntentException e) {
                // A failed send is only logged; no retry or user message follows.
                e.printStackTrace();
            }
        } else if (updateInfo.updateAvailability() == 0) {
            Toast.makeText(activity.context, "Unknown", Toast.LENGTH_SHORT).show();
        }
    }
}
