/*
 * A Runnable that shows a long Toast reading "Json parsing error: " plus the held JSONException's
 * message. It uses the context of the MainActivity that owns the menu-loading task, so it can be
 * handed over and run later.
 */
package app.action;

import android.widget.Toast;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

import org.json.JSONException;

public class JsonErrorToast implements Runnable {
    public final MainActivity.MenuLoadTask parent;
    public final JSONException exception;

    public JsonErrorToast(MainActivity.MenuLoadTask menuLoadTask, JSONException e) {
        this.parent = menuLoadTask;
        this.exception = e;
    }

    @Override
    public void run() {
        Toast.makeText(parent.mainActivity.context, "Json parsing error: " + this.exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
