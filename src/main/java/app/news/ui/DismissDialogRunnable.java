package app.news.ui;

import b.b.c.e_2;

/**
 * Closes the dialog when run; it is posted 2000 ms after the dialog is shown.
 */
public class DismissDialogRunnable implements Runnable {
    public final e_2 dialog;
    public DismissDialogRunnable(CategoryListFragment fragment, e_2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
