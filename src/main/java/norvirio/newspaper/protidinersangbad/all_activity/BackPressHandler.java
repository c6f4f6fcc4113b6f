/*
 * A single static write: showProgress goes false and stays so until some other code sets it again.
 */
package norvirio.newspaper.protidinersangbad.all_activity;

import app.viewer.AppConfig;

/**
 * Runs before a back press rebuilds the home or returns to it: the front page that comes back
 * loads without its blocking progress dialog.
 */
public class BackPressHandler {

    public static void handle() {
        AppConfig.showProgress = false;
    }
}
