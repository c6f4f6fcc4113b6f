/*
 * Checks the launch path: SplashActivity must start MainActivity and finish. MainActivity, started
 * with that same intent, must then show a home fragment with 12 tabs, a custom action bar carrying
 * the logo view and a drawer list with 13 groups.
 */
package norvirio.newspaper.protidinersangbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.news.ui.HomeFragment;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;
import norvirio.newspaper.protidinersangbad.all_activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void splashOpensMainWithHomeTabsAndDrawer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // A lambda can capture only effectively final locals, so the found intent is kept in a
        // one-element array.
        assertTrue(AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Started with the splash's own intent, so MainActivity gets exactly what the splash sent.
        MainActivity main = AppHost.launch(MainActivity.class, next[0]);
        assertTrue(AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.homeFragmentId) instanceof HomeFragment));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.homeFragmentId);
        TabLayout tabs = home.tabLayout;
        assertEquals(12, tabs.getTabCount());
        assertEquals(home.tabTitles[1], tabs.getTabAt(1).getText().toString());
        assertNotNull(main.getSupportActionBar().getCustomView().findViewById(R.id.actionBarLogo_IvId));
        ExpandableListView drawerList = main.findViewById(R.id.expandable_list);
        // The drawer's adapter arrives after launch, so the test waits for it and its 13 groups.
        assertTrue(AppHost.waitFor(() -> drawerList.getExpandableListAdapter() != null
                && drawerList.getExpandableListAdapter().getGroupCount() == 13));
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
    }
}
