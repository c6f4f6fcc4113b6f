package app.action;

import android.content.IntentSender;

import c.b.a.b.a.a.a_2;
import c.b.a.b.a.a.b_2;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public final class UpdateInstallListener implements c.b.a.b.a.h.b_2 {
    public final MainActivity activity;
    public final b_2 updateManager;

    public UpdateInstallListener(MainActivity activity, b_2 updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final void b(Object updateInfo) {
        MainActivity activity = this.activity;
        b_2 updateManager = this.updateManager;

        // Calls updateManager.b only when o() returns 3; any other value is ignored.
        if (((a_2) updateInfo).o() == 3) {
            try {
                updateManager.b((a_2) updateInfo, 1, activity, 1111);
            } catch (IntentSender.SendIntentException e) {
                // Logged only; the activity gets no notice of the failure.
                e.printStackTrace();
            }
        }
    }

}
