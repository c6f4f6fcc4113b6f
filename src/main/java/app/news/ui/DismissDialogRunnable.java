/*
 * Closes the given AlertDialog when run; CategoryListFragment posts it with a delay to end its
 * progress dialog.
 */
package app.news.ui;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogRunnable implements Runnable {
    public final AlertDialog dialog;
    public DismissDialogRunnable(CategoryListFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
