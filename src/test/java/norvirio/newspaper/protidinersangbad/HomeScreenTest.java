/*
 * Exercises the home screen of MainActivity: the drawer toggle, the front page's lists and each
 * adapter's row visibility rules, the load callback's failure path, the inner tabs, a paging
 * category tab, pull-to-refresh and recreation. Adapters are checked through the bind helper,
 * which creates and binds a holder directly, so a test can check what a position shows without
 * scrolling a list. Rebinding an existing holder to another position imitates recycling and checks
 * that each bind sets visibility both ways. Loads finish after the calls that start them, so tests
 * wait on a condition with AppHost.waitFor and assert its result.
 */
package norvirio.newspaper.protidinersangbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import app.model.NewsItem;
import app.news.adapters.ImageTitleAdapter;
import app.news.adapters.PagedNewsAdapter;
import app.news.adapters.TopNewsAdapter;
import app.news.adapters.TopNewsAdapter2;
import app.news.ui.CategoryListFragment;
import app.news.ui.FrontPageFragment;
import app.news.ui.HomeFragment;
import app.news.ui.NewsLoadCallback;
import app.news.ui.RecyclerListFragment;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
        main = AppHost.launchMain();
    }

    /** Binds position in a fresh holder of the list's adapter. */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void drawerToggleOpensTheDrawer() {
        // The test expects the array's first slot to be true once the toggle has opened the
        // drawer.
        boolean[] sliding = AppHost.watchDrawer(main.drawerLayout);
        // android.R.id.home is the action bar's home item; the activity must report it handled.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(sliding[0]);
    }

    @Test
    public void frontPageShowsTheStandInsFiveListsWithoutTheDialog() {
        FrontPageFragment front = AppHost.frontPage(main);
        // The dialog exists but must already be dismissed once the lists have loaded.
        assertFalse(front.progressDialog.isShowing());
        assertEquals(11, front.leadNews.size());
        assertTrue(front.leadRecycler.getAdapter() instanceof TopNewsAdapter2);
        assertTrue(front.firstRecyclerView.getAdapter() instanceof TopNewsAdapter);
        // The first list is checked on its first 12 characters; the others on the title part
        // before the first colon.
        assertEquals("জাতীয়: সংবাদ", front.firstItems.get(0).title.substring(0, 12));
        assertEquals("খেলা", front.secondItems.get(0).title.split(":")[0]);
        assertEquals("বিনোদন", front.thirdItems.get(0).title.split(":")[0]);
        assertEquals("রাজনীতি", front.fourthItems.get(0).title.split(":")[0]);

        RecyclerView.Adapter lead = front.leadRecycler.getAdapter();
        // Lead adapter: position 0 shows the top container, 5 a row, and 6 hides both, so only
        // positions 0 to 5 are shown.
        TopNewsAdapter2.TopNewsViewHolder top = (TopNewsAdapter2.TopNewsViewHolder) bind(lead, front.leadRecycler, 0);
        assertEquals(View.VISIBLE, top.topNewsContainer.getVisibility());
        assertEquals(front.leadNews.get(0).title, top.topNewsTitle.getText().toString());
        TopNewsAdapter2.TopNewsViewHolder row = (TopNewsAdapter2.TopNewsViewHolder) bind(lead, front.leadRecycler, 5);
        assertEquals(View.VISIBLE, row.topRowContainer.getVisibility());
        TopNewsAdapter2.TopNewsViewHolder hidden = (TopNewsAdapter2.TopNewsViewHolder) bind(lead, front.leadRecycler, 6);
        assertEquals(View.GONE, hidden.topRowContainer.getVisibility());
        assertEquals(View.GONE, hidden.topNewsContainer.getVisibility());

        RecyclerView.Adapter national = front.firstRecyclerView.getAdapter();
        // National adapter: position 4 is a row with its top layout hidden and position 5 has its
        // row hidden, so it shows the top item plus rows 1 to 4.
        TopNewsAdapter.TopNewsViewHolder shown = (TopNewsAdapter.TopNewsViewHolder) bind(national, front.firstRecyclerView, 4);
        assertEquals(View.GONE, shown.topLayout.getVisibility());
        TopNewsAdapter.TopNewsViewHolder past = (TopNewsAdapter.TopNewsViewHolder) bind(national, front.firstRecyclerView, 5);
        assertEquals(View.GONE, past.rowBelowTopLayout.getVisibility());
        // holders that showed the top item or a hidden one, bound again for a row, show the row
        TopNewsAdapter.TopNewsViewHolder recycled = (TopNewsAdapter.TopNewsViewHolder) bind(national, front.firstRecyclerView, 0);
        // Position 0 hid the row, so position 1 must make it visible again; likewise the holder
        // hidden at 5 rebound to 2.
        national.onBindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.rowBelowTopLayout.getVisibility());
        national.onBindViewHolder(past, 2);
        assertEquals(View.VISIBLE, past.rowBelowTopLayout.getVisibility());
    }

    @Test
    public void aFailedLeadAnswerClosesTheDialogAndStillLoadsTheOtherLists() {
        FrontPageFragment front = AppHost.frontPage(main);
        // A 503 with an empty body and a successful empty JSON array must both close the dialog
        // and still fill the first list.
        List<Response<JsonElement>> answers = Arrays.asList(
                Response.error(503, ResponseBody.create(null, "")), Response.success(JsonParser.parseString("[]")));
        for (Response<JsonElement> answer : answers) {
            // Each answer starts from a showing dialog and no adapter, so the wait sees this
            // answer's effect and not the previous one.
            front.progressDialog.show();
            front.firstRecyclerView.setAdapter(null);
            // The Call argument is null: the callback must work from the response alone.
            new NewsLoadCallback(front).onResponse(null, answer);
            assertTrue(AppHost.waitFor(() -> !front.progressDialog.isShowing() && front.firstRecyclerView.getAdapter() != null));
        }
    }

    @Test
    public void innerTabsShowLatestAndPopular() {
        FrontPageFragment front = AppHost.frontPage(main);
        assertEquals(2, front.tabLayout.getTabCount());
        assertEquals(front.tabTitles[1], front.tabLayout.getTabAt(1).getText().toString());
        // "f0" is the tag that ViewPager2's FragmentStateAdapter gives the fragment at position 0;
        // the wait also covers its list loading.
        assertTrue(AppHost.waitFor(() -> front.getChildFragmentManager().findFragmentByTag("f0") != null
                && ((RecyclerListFragment) front.getChildFragmentManager().findFragmentByTag("f0")).recyclerView.getAdapter() != null));
        RecyclerListFragment latest = (RecyclerListFragment) front.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals("json-feed/latest.json", latest.categoryId);
        assertEquals(10, latest.items.size());
        // The first item's entryTime must compare greater than the tenth's, that is the list runs
        // newest first.
        assertTrue(latest.items.get(0).entryTime.compareTo(latest.items.get(9).entryTime) > 0);
        ImageTitleAdapter adapter = (ImageTitleAdapter) latest.recyclerView.getAdapter();
        // Index 4 shows its row and index 5 hides it: only the first five rows are shown.
        ImageTitleAdapter.ImageTitleViewHolder fifth = (ImageTitleAdapter.ImageTitleViewHolder) bind(adapter, latest.recyclerView, 4);
        assertEquals(View.VISIBLE, fifth.rowLayout.getVisibility());
        ImageTitleAdapter.ImageTitleViewHolder sixth = (ImageTitleAdapter.ImageTitleViewHolder) bind(adapter, latest.recyclerView, 5);
        assertEquals(View.GONE, sixth.rowLayout.getVisibility());
    }

    @Test
    public void categoryTabLoadsItsFirstPageThenTheNextOnTheLastRow() {
        assertTrue(AppHost.waitFor(() -> AppHost.tab(main, 4) != null
                && ((CategoryListFragment) AppHost.tab(main, 4)).recyclerView.getAdapter() != null));
        CategoryListFragment sports = AppHost.tab(main, 4);
        PagedNewsAdapter adapter = (PagedNewsAdapter) sports.recyclerView.getAdapter();
        assertEquals("4", adapter.categoryId);
        assertTrue(AppHost.waitFor(() -> adapter.progressDialog == null || !adapter.progressDialog.isShowing()));
        // Pages hold 4 items and page is the next one to ask for, so after two pages page is 3 and
        // size is 4 × 2 = 8.
        int page = adapter.page;
        int size = adapter.items.size();
        assertEquals(4 * (page - 1), size);
        // Binding the last row asks for the next page and shows a dialog.
        bind(adapter, sports.recyclerView, size - 1);
        AlertDialog asking = adapter.progressDialog;
        // bound again before the answer: no second dialog or request for the same page
        bind(adapter, sports.recyclerView, size - 1);
        assertSame(asking, adapter.progressDialog);
        // When the answer arrives page advances by exactly one, the dialog closes and 4 items are
        // appended.
        assertTrue(AppHost.waitFor(() -> adapter.page == page + 1 && !asking.isShowing()));
        assertEquals(size + 4, adapter.items.size());
        assertEquals(Integer.valueOf(4), adapter.items.get(0).pageNumber);

        // a holder that showed the top item, recycled for a row, shows the row
        PagedNewsAdapter.NewsRowViewHolder holder = (PagedNewsAdapter.NewsRowViewHolder) bind(adapter, sports.recyclerView, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.rowLayout.getVisibility());
        assertEquals(adapter.items.get(1).title, holder.newsTitle.getText().toString());
    }

    @Test
    public void anEmptyPageKeepsThePageAndPage33IsTheLast() {
        // A single item makes position 0 the last row, so binding it asks for the next page.
        List<NewsItem> items = new ArrayList<>();
        items.add(AppHost.frontPage(main).leadNews.get(0));
        PagedNewsAdapter adapter = new PagedNewsAdapter(main, items, "খেলা", "4");
        FrameLayout parent = new FrameLayout(main);
        // Page 4 answers with nothing: the page number stays 4 and no item is added.
        adapter.page = 4;
        bind(adapter, parent, 0);
        assertTrue(AppHost.waitFor(() -> !adapter.progressDialog.isShowing()));
        assertEquals(4, adapter.page);
        assertEquals(1, adapter.items.size());

        PagedNewsAdapter last = new PagedNewsAdapter(main, items, "খেলা", "4");
        // Past page 33 no request is made, so no dialog is ever created.
        last.page = 34;
        bind(last, parent, 0);
        assertNull(last.progressDialog);
    }

    @Test
    public void pullToRefreshRebuildsHomeOnTheFirstTabOnly() throws Exception {
        HomeFragment home = AppHost.home(main);
        // Refresh is enabled only while the pager is on tab 0.
        home.viewPager.setCurrentItem(2, false);
        assertTrue(AppHost.waitFor(() -> !home.refreshLayout.isEnabled()));
        home.viewPager.setCurrentItem(0, false);
        assertTrue(AppHost.waitFor(() -> home.refreshLayout.isEnabled()));

        // A refresh on tab 0 rebuilds the home fragment, and the old one's spinner must be
        // stopped.
        AppHost.refresh(home.refreshLayout);
        assertTrue(AppHost.waitFor(() -> AppHost.home(main) != null && AppHost.home(main) != home));
        assertNotSame(home, AppHost.home(main));
        assertFalse(home.refreshLayout.isRefreshing());
    }

    @Test
    public void theHomeComesBackWhenTheScreenIsRecreated() {
        // Its own controller, since recreate needs one; the main activity from setUp is left
        // unused.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        FrontPageFragment front = AppHost.frontPage(first);
        // Waits until the category tab and the inner "f0" fragment exist, so recreation happens
        // with fragments attached.
        assertTrue(AppHost.waitFor(() -> AppHost.tab(first, 4) != null && front.getChildFragmentManager().findFragmentByTag("f0") != null));
        controller.recreate();
        MainActivity again = controller.get();
        assertNotSame(first, again);
        assertTrue(AppHost.waitFor(() -> AppHost.tab(again, 4) != null
                && ((CategoryListFragment) AppHost.tab(again, 4)).recyclerView.getAdapter() != null));
        // The rebuilt front page loads all 11 lead items again.
        assertEquals(11, AppHost.frontPage(again).leadNews.size());
    }
}
