/*
 * Robolectric tests of the drawer's menu on a home whose menu has loaded. They cover its groups
 * and children, the split between a tap on a group title and a tap on its arrow, the extras each
 * entry sends, and the load task's error toasts. Taps on rows built by getGroupView and
 * getChildView work without the list laying them out, since MenuAdapter sets the listeners on
 * those views directly. Intents are read back with AppHost.nextStarted and launched by hand when
 * the target screen matters.
 */
package norvirio.newspaper.protidinersangbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import androidx.core.view.GravityCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapters.MenuAdapter;
import app.model.Feed;
import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.ContentActivity;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
        main = AppHost.launchMain();
    }

    /**
     * Always built as collapsed and unattached; its title and arrow listeners still act on the
     * real list.
     */
    private View group(int position) {
        ExpandableListAdapter adapter = main.expandableList.getExpandableListAdapter();
        return adapter.getGroupView(position, false, null, main.expandableList);
    }

    private Intent tapGroup(int position) {
        // Opened without animation, so the drawer is already open and the watcher sees only the
        // closing slide.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        boolean[] sliding = AppHost.watchDrawer(main.drawerLayout);
        group(position).findViewById(R.id.menuGroupTitle_TvId).performClick();
        // The slide starting proves that the tap asked the drawer to close.
        assertTrue(sliding[0]);
        return AppHost.nextStarted();
    }

    @Test
    public void menuHasFixedEntriesCategoriesAndSubCategories() {
        ExpandableListAdapter adapter = main.expandableList.getExpandableListAdapter();
        // Thirteen groups: the home and e-paper entries plus eleven more from the feed.
        assertEquals(13, adapter.getGroupCount());
        assertEquals("প্রচ্ছদ", ((Feed) adapter.getGroup(0)).title);
        assertEquals("ই-পেপার", ((Feed) adapter.getGroup(1)).title);
        assertEquals("জাতীয়", ((Feed) adapter.getGroup(2)).title);
        // Group 4 has pageNumber 3 and two sub-categories, while group 2 has none and so shows no
        // arrow.
        assertEquals(Integer.valueOf(3), ((Feed) adapter.getGroup(4)).pageNumber);
        assertEquals(2, adapter.getChildrenCount(4));
        assertEquals(0, adapter.getChildrenCount(2));
        assertEquals(View.GONE, group(2).findViewById(R.id.menuGroupArrow_IvId).getVisibility());
        // The same thirteen feeds are kept in AppConfig.cardList for the other screens' drawers.
        assertEquals(13, AppConfig.cardList.size());
    }

    @Test
    public void groupTapIsConsumedAndTheArrowExpandsAndCollapses() {
        // A plain item click on the group is consumed, so it must not expand the group.
        main.expandableList.performItemClick(group(4), 4, 4);
        assertFalse(main.expandableList.isGroupExpanded(4));
        View arrow = group(4).findViewById(R.id.menuGroupArrow_IvId);
        // Only the arrow expands and collapses the group, toggling from the list's current state.
        arrow.performClick();
        assertTrue(main.expandableList.isGroupExpanded(4));
        arrow.performClick();
        assertFalse(main.expandableList.isGroupExpanded(4));
    }

    @Test
    public void categoryOpensContentScreenWithItsTitle() {
        Intent intent = tapGroup(2);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("জাতীয়", intent.getStringExtra("parentCatName"));
        // A group sends its feed URL as the path and its pageNumber as cat_id text.
        assertEquals("json-feed/category/1.json", intent.getStringExtra("parentDtlUrl"));
        assertEquals("1", intent.getStringExtra("cat_id"));
        // A group sends no parentName, so the content screen shows one level and hides its child
        // title.
        assertNull(intent.getStringExtra("parentName"));
        ContentActivity content = AppHost.launch(ContentActivity.class, intent);
        assertEquals(" / জাতীয়", content.titleView.getText().toString());
        assertEquals(View.GONE, content.childTitleView.getVisibility());
        // the other screens' drawers show the same menu
        assertEquals(13, content.expandableList.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void subCategoryAddsItsParentName() {
        // Expanded first, as a user would, before the second sub-category of group 4 is tapped.
        main.expandableList.expandGroup(4);
        main.expandableList.getExpandableListAdapter().getChildView(4, 1, true, null, main.expandableList).performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals("দেশ", intent.getStringExtra("parentName"));
        assertEquals("চট্টগ্রাম", intent.getStringExtra("parentCatName"));
        // The child's slug is the path, while cat_id still comes from the parent group's
        // pageNumber.
        assertEquals("json-feed/category/32.json", intent.getStringExtra("parentDtlUrl"));
        assertEquals("3", intent.getStringExtra("cat_id"));
        ContentActivity content = AppHost.launch(ContentActivity.class, intent);
        assertEquals(" / দেশ / ", content.titleView.getText().toString());
        assertEquals("চট্টগ্রাম", content.childTitleView.getText().toString());
    }

    @Test
    public void homeAndEpaperEntries() {
        // Entry 0 restarts the home; entry 1 opens the e-paper URL with a view intent.
        assertEquals(MainActivity.class.getName(), tapGroup(0).getComponent().getClassName());
        group(1).findViewById(R.id.menuGroupTitle_TvId).performClick();
        Intent epaper = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, epaper.getAction());
        assertEquals(MenuAdapter.EPAPER_URL, epaper.getDataString());
    }

    @Test
    public void failedFetchAndBadJsonShowTheirToasts() {
        // Fetching a missing path must toast the server error, and fetching a page that isn't JSON
        // must toast the parsing error.
        main.new MenuLoadTask().execute("https://www.newsportal.example/json-feed/missing.json");
        assertTrue(AppHost.waitFor(() -> "Couldn't get json from server.".equals(ShadowToast.getTextOfLatestToast())));
        main.new MenuLoadTask().execute("https://www.newsportal.example/epaper");
        assertTrue(AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Json parsing error: ")));
    }

    @Test
    public void logoOnEachScreenOpensHome() {
        main.logoImage.performClick();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Group 3 opens a content screen whose logo also goes home, as does the article screen's
        // logo.
        ContentActivity content = AppHost.launch(ContentActivity.class, tapGroup(3));
        content.logoImage.performClick();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        DetailsActivity details = AppHost.launch(DetailsActivity.class, AppHost.clickRow(AppHost.frontPage(main).leadRecycler, 0));
        details.logoImage.performClick();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
