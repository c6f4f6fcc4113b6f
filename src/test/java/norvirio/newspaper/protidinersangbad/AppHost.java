/*
 * Test helpers that make Robolectric act as the running device for the app's tests. start must run
 * first in each test, because the app keeps its state in AppConfig statics. waitFor is the core:
 * every other waiting helper advances the paused main looper through it until the network
 * callbacks posted there have arrived. It then returns the loaded screen, or the helper fails the
 * test.
 */
package norvirio.newspaper.protidinersangbad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.news.ui.FrontPageFragment;
import app.news.ui.HomeFragment;
import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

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
        // These are reset here so that no test sees a menu, article list or flag left behind by an
        // earlier one.
        AppConfig.showProgress = true;
        AppConfig.backExitEnabled = true;
        AppConfig.exitPromptAllowed = true;
        AppConfig.categoryMode = false;
        AppConfig.cardList = null;
        AppConfig.newsList = null;
    }

    /** Runs the main looper's clock until the condition holds; false after 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline uses wall time, not the looper's clock, because responses arrive from real
        // background threads.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            if (condition.getAsBoolean()) {
                return true;
            }
            // Each step moves the paused main looper 50 ms ahead and runs whatever is due, such as
            // the Retrofit callbacks posted there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One last check after time runs out, so a condition met on the final step still passes.
        return condition.getAsBoolean();
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so two calls in a row give two different
        // starts, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home screen, once its drawer menu has loaded. */
    public static MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu counts as loaded only once the adapter is set and it holds more than two
        // groups.
        if (!waitFor(() -> main.expandableList.getExpandableListAdapter() != null
                && main.expandableList.getExpandableListAdapter().getGroupCount() > 2)) {
            throw new AssertionError("the drawer menu did not load");
        }
        return main;
    }

    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.homeFragmentId);
    }

    /** The home's tab at position (ViewPager2's adapters tag their pages "f" + position). */
    public static <T> T tab(MainActivity main, int position) {
        // The cast is unchecked, so a wrong T fails only where the caller assigns the result.
        @SuppressWarnings("unchecked")
        T fragment = (T) home(main).getChildFragmentManager().findFragmentByTag("f" + position);
        return fragment;
    }

    /** The front page once its lead news and its four section lists have loaded. */
    public static FrontPageFragment frontPage(MainActivity main) {
        if (!waitFor(() -> {
            FrontPageFragment front = tab(main, 0);
            // All five adapters must be set, because the lead list and the four section lists load
            // independently.
            return front != null && front.leadRecycler.getAdapter() != null && front.firstRecyclerView.getAdapter() != null
                    && front.secondRecyclerView.getAdapter() != null && front.thirdRecyclerView.getAdapter() != null
                    && front.fourthRecyclerView.getAdapter() != null;
        })) {
            throw new AssertionError("the front page did not load");
        }
        return tab(main, 0);
    }

    /** Taps the row at position, once the list has laid it out; the intent it started. */
    public static Intent clickRow(RecyclerView list, int position) {
        // A row has a view holder only after layout, which also runs on the looper that waitFor
        // advances.
        if (!waitFor(() -> list.findViewHolderForAdapterPosition(position) != null)) {
            throw new AssertionError("row " + position + " was not laid out");
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    /**
     * Records whether the drawer starts to slide. The host here draws no frames, so a slide starts
     * but never settles: a test sees the start.
     */
    public static boolean[] watchDrawer(DrawerLayout drawer) {
        // A one-element array lets the listener set a flag that the caller can still read.
        final boolean[] sliding = {false};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // OR-ing keeps the flag true once settling has been seen, even if later states
                // follow.
                sliding[0] |= newState == DrawerLayout.STATE_SETTLING;
            }
        });
        return sliding;
    }

    /** Pulls to refresh, as the swipe gesture does when it is let go. */
    public static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is private in SwipeRefreshLayout, so reflection reads it; renaming that
        // field in the library would break this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Builds and shows the activity of the given intent, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
