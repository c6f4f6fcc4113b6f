/*
 * Tests the back-press exit prompt on MainActivity and the app's in-app update handling:
 * UpdateCheckListener, UpdateInstallListener and the activity's onActivityResult. setUp gives each
 * test a freshly started host and main activity, so no test sees another's dialogs or flags. The
 * update tests pass a CountingManager, a subclass of the Play library's FakeAppUpdateManager, to
 * the listeners. They then read how many flows were started and with which request code, and drive
 * the fake's update states by hand.
 */
package norvirio.newspaper.protidinersangbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.action.UpdateCheckListener;
import app.action.UpdateInstallListener;
import app.news.ui.HomeFragment;
import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ExitAndUpdateTest {
    /**
     * Launched anew before every test; tests never share it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
        main = AppHost.launchMain();
    }

    /**
     * getLatestDialog returns the last dialog Robolectric recorded, which could be an older one if
     * the press opened nothing, so the isShowing check is what proves this press put a dialog up.
     */
    private AlertDialog pressBack() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void backRebuildsHomeAndAsksBeforeLeaving() {
        HomeFragment home = AppHost.home(main);
        AlertDialog prompt = pressBack();
        // android.R.id.message is the standard AlertDialog message view; the text must match
        // exactly.
        assertEquals("আপনি কি বাহির হতে চান?", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable: back or an outside tap cannot dismiss it, so the user must pick a
        // button.
        assertFalse(shadowOf(prompt).isCancelable());
        assertFalse(AppConfig.showProgress);
        // The rebuild happens after the press, so the test waits until the home fragment differs
        // from the one captured before pressing.
        assertTrue(AppHost.waitFor(() -> AppHost.home(main) != home));
        assertNotSame(home, AppHost.home(main));
        // the rebuilt front page loads without its blocking dialog
        assertTrue(AppHost.frontPage(main).progressDialog == null);

        // A second back press while the prompt is up must not add a dialog, so the count of shown
        // dialogs is compared across the press.
        int shown = ShadowDialog.getShownDialogs().size();
        main.onBackPressed();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The negative button must keep the activity running and set AppConfig.exitPromptAllowed
        // back to true, so a later press can ask again.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.waitFor(() -> AppConfig.exitPromptAllowed));
        assertFalse(main.isFinishing());
        // This second pressBack proves the prompt opens again after a refusal; its positive button
        // finishes the activity.
        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(main::isFinishing));
    }

    /** The Play library's fake, counting the flows that the app starts and their request codes. */
    static class CountingManager extends FakeAppUpdateManager {
        /**
         * Number of startUpdateFlowForResult calls, whoever made them.
         */
        int flows;
        /**
         * Request code of the most recent call.
         */
        int requestCode;

        CountingManager(Context context) {
            super(context);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            // Counts first, then delegates so the fake still records the flow and reports it as
            // visible.
            flows++;
            this.requestCode = requestCode;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    @Test
    public void theCheckStartsTheImmediateFlowOnlyWhenAnUpdateIsAvailable() {
        CountingManager manager = new CountingManager(main);
        // The fake reports no update by default, so this first check must start nothing.
        new UpdateCheckListener(main, manager).onSuccess(manager.getAppUpdateInfo().getResult());
        // Version code 2 offered for flexible updates only; the listener starts only immediate
        // flows, so flows stays 0.
        manager.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        new UpdateCheckListener(main, manager).onSuccess(manager.getAppUpdateInfo().getResult());
        assertEquals(0, manager.flows);

        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        new UpdateCheckListener(main, manager).onSuccess(manager.getAppUpdateInfo().getResult());
        assertEquals(1, manager.flows);
        // 1111 is the code the last test feeds to onActivityResult, so the flow and its result
        // handling agree.
        assertEquals(1111, manager.requestCode);
        assertTrue(manager.isImmediateFlowVisible());
    }

    @Test
    public void theResumeRestartsOnlyAnUpdateInProgress() {
        CountingManager manager = new CountingManager(main);
        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // An update that is available but not yet in progress must not be resumed.
        new UpdateInstallListener(main, manager).onSuccess(manager.getAppUpdateInfo().getResult());
        assertEquals(0, manager.flows);

        // The test starts the flow itself (flows becomes 1), then accepts and starts the download
        // so the fake reports availability 3, the library's developer-triggered update in
        // progress.
        manager.startUpdateFlowForResult(manager.getAppUpdateInfo().getResult(), AppUpdateType.IMMEDIATE, main, 1111);
        manager.userAcceptsUpdate();
        manager.downloadStarts();
        AppUpdateInfo inProgress = manager.getAppUpdateInfo().getResult();
        assertEquals(3, inProgress.updateAvailability());
        new UpdateInstallListener(main, manager).onSuccess(inProgress);
        // 2 is the test's own start plus the listener's restart, under the same request code 1111.
        assertEquals(2, manager.flows);
        assertEquals(1111, manager.requestCode);
    }

    @Test
    public void updateResultsAreHandledUnderTheirRequestCode() {
        main.onActivityResult(1111, Activity.RESULT_OK, null);
        assertEquals("onActivityResult: Update Successful!", ShadowToast.getTextOfLatestToast());
        // Cleared so the checks below see only toasts and logs from the following calls.
        ShadowToast.reset();
        ShadowLog.clear();
        main.onActivityResult(1111, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED is 0, so the logged message must end with that code.
        assertTrue(ShadowLog.getLogsForTag("Update flow failed").get(0).msg.endsWith("Result code: 0"));
        // A foreign request code is ignored; the count is 0 also because the cancel above showed
        // no toast.
        main.onActivityResult(2222, Activity.RESULT_OK, null);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
