package norvirio.newspaper.protidinersangbad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.viewer.AppConfig;

/**
 * The host's part that a device would do: Picasso's provider, starting the activities the app
 * starts, and running the main looper's clock while the app waits on the stand-in news site.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Sets up the provider and puts the app's shared state back as a new process has it. */
    public static void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppConfig.showProgress = true;
        AppConfig.backExitEnabled = true;
        AppConfig.exitPromptAllowed = true;
        AppConfig.categoryMode = false;
        AppConfig.cardList = null;
        AppConfig.newsList = null;
    }

    /** Runs the main looper's clock until the condition holds; false after 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the activity of the given intent, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
