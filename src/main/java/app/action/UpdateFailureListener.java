package app.action;

import android.content.IntentSender;
import android.widget.Toast;

import c.b.a.b.a.a.a_2;
import c.b.a.b.a.a.b_2;
import c.b.a.b.a.a.c_2;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public final class UpdateFailureListener implements c.b.a.b.a.h.b_2 {
    public final MainActivity activity;
    public final b_2 updateManager;

    public UpdateFailureListener(MainActivity activity, b_2 updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final void b(Object updateInfo) {
        MainActivity activity = this.activity;
        b_2 updateManager = this.updateManager;

        // Only when o() returns 2 and j(c_2.c(1)) is non-null does it call updateManager.b; o()
        // returning 0 shows a short toast instead.
        if (((a_2) updateInfo).o() == 2 && ((a_2) updateInfo).j(c_2.c(1)) != null) {
            try {
                // Request code 1111 is also used by UpdateInstallListener, so results from both
                // arrive under the same code.
                updateManager.b((a_2) updateInfo, 1, activity, 1111);
            } catch (IntentSender.SendIntentException e) {
                // A failed send is only logged; no retry or user message follows.
                e.printStackTrace();
            }
        } else if (((a_2) updateInfo).o() == 0) {
            Toast.makeText(activity.context, "Unknown", Toast.LENGTH_SHORT).show();
        }
    }
}
