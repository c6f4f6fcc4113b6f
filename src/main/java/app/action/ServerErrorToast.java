/*
 * A Runnable that shows a fixed long Toast saying the JSON could not be fetched from the server.
 * It uses the context of the MainActivity that owns the menu-loading task.
 */
package app.action;

import android.widget.Toast;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

public class ServerErrorToast implements Runnable {
    public final MainActivity.MenuLoadTask parent;

    public ServerErrorToast(MainActivity.MenuLoadTask menuLoadTask) {
        this.parent = menuLoadTask;
    }

    @Override
    public void run() {
        Toast.makeText(
                parent.mainActivity.context,
                "Couldn't get json from server.",
                Toast.LENGTH_LONG).show();
    }
}
