/*
 * Robolectric tests of the article flow. From the home's front page, its tabs and the drawer's
 * content screen, they tap rows, check the intent each tap starts, then launch that
 * DetailsActivity and check what the page shows. Each test starts from a freshly reset AppConfig
 * and a home whose menu has loaded. The tests lean on the shared statics the app uses to pass
 * articles between screens: newsList holds the list the tapped row came from, position the shown
 * index, and categoryMode whether the title shows each item's category.
 */
package norvirio.newspaper.protidinersangbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.model.NewsItem;
import app.news.adapters.CategoryNewsAdapter;
import app.news.ui.CategoryListFragment;
import app.news.ui.DetailsFragment;
import app.news.ui.FrontPageFragment;
import app.news.ui.RecyclerListFragment;
import app.viewer.AppConfig;
import norvirio.newspaper.protidinersangbad.all_activity.ContentActivity;
import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
        main = AppHost.launchMain();
    }

    /** The content screen that the drawer's group (or, with child >= 0, sub-category) opens. */
    private ContentActivity openContent(int group, int child) {
        ExpandableListAdapter menu = main.expandableList.getExpandableListAdapter();
        View row = child < 0 ? menu.getGroupView(group, false, null, main.expandableList).findViewById(R.id.menuGroupTitle_TvId)
                : menu.getChildView(group, child, true, null, main.expandableList);
        row.performClick();
        // The click only records the started intent; launching it here plays the system's part.
        ContentActivity content = AppHost.launch(ContentActivity.class, AppHost.nextStarted());
        assertTrue(AppHost.waitFor(() -> content.recyclerView.getAdapter() != null));
        return content;
    }

    /** The article page that shows AppConfig.position, once the pager has put it up. */
    private static DetailsFragment shown(DetailsActivity details) {
        // Pages are found by title, because the pager can still hold the previous article's
        // fragment after a move.
        String title = AppConfig.newsList.get(AppConfig.position).title;
        assertTrue(AppHost.waitFor(() -> page(details, title) != null));
        return page(details, title);
    }

    private static DetailsFragment page(DetailsActivity details, String title) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is added and has a view counts, which skips one still being
            // torn down; every fragment here is assumed to be a DetailsFragment.
            if (fragment.isAdded() && fragment.getView() != null && title.equals(((DetailsFragment) fragment).title)) {
                return (DetailsFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void contentScreenListsPagesRefreshesAndCloses() throws Exception {
        // Group 2 is the first category after the home and e-paper entries.
        ContentActivity content = openContent(2, -1);
        assertFalse(content.loadingDialog.isShowing());
        CategoryNewsAdapter adapter = (CategoryNewsAdapter) content.recyclerView.getAdapter();
        // The adapter's own dialog may be absent or still open from its first load, so the test
        // waits until it is gone or closed.
        assertTrue(AppHost.waitFor(() -> adapter.progressDialog == null || !adapter.progressDialog.isShowing()));
        int page = adapter.page;
        int size = adapter.items.size();
        // Binding the last row is what asks the adapter for the next page.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(content.recyclerView, 0);
        adapter.onBindViewHolder(holder, size - 1);
        AlertDialog asking = adapter.progressDialog;
        // bound again before the answer: no second dialog or request for the same page
        adapter.onBindViewHolder(holder, size - 1);
        assertSame(asking, adapter.progressDialog);
        // The answer moves the adapter one page on and closes the same dialog it showed.
        assertTrue(AppHost.waitFor(() -> adapter.page == page + 1 && !asking.isShowing()));
        // Each page here brings four items, so one more page grows the list by exactly four.
        assertEquals(size + 4, adapter.items.size());
        // a holder that showed the top item, bound again for a row, shows the row
        CategoryNewsAdapter.CategoryRowViewHolder top = (CategoryNewsAdapter.CategoryRowViewHolder) adapter.onCreateViewHolder(content.recyclerView, 0);
        adapter.onBindViewHolder(top, 0);
        adapter.onBindViewHolder(top, 1);
        assertEquals(View.VISIBLE, top.rowLayout.getVisibility());

        AppHost.refresh(content.swipeRefresher);
        // A refresh installs a new adapter instead of appending to the old one.
        assertTrue(AppHost.waitFor(() -> content.recyclerView.getAdapter() != adapter));
        Set<String> titles = new HashSet<>();
        // Titles must be unique after the refresh: four distinct items show that page one was
        // loaded once, not added twice.
        for (NewsItem item : content.newsItems) {
            assertTrue(titles.add(item.title));
        }
        assertEquals(4, titles.size());

        // Set to true first, so the assertion proves that the back press cleared it.
        AppConfig.showProgress = true;
        content.onBackPressed();
        assertFalse(AppConfig.showProgress);
        assertTrue(content.isFinishing());
    }

    @Test
    public void contentFailuresDismissTheDialogAndSayNoData() throws IOException {
        // The e-paper path returns a page that isn't a feed, which must end in the No Data Found
        // toast.
        Intent intent = new Intent(main, ContentActivity.class).putExtra("parentCatName", "x").putExtra("parentDtlUrl", "epaper");
        ContentActivity content = AppHost.launch(ContentActivity.class, intent);
        assertTrue(AppHost.waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(content.loadingDialog.isShowing());

        // an error status, and JSON that is no object (7) or null, which the stand-in site never sends;
        // this server answers the path itself
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is the request path without its leading slash, so asking for /7 returns the
            // text 7.
            byte[] body = exchange.getRequestURI().getPath().substring(1).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String local = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        try {
            for (String url : new String[] {"json-feed/missing.json", local + "7", local + "null"}) {
                // Resetting first keeps the previous round's toast from satisfying this round's
                // wait.
                ShadowToast.reset();
                // The dialog is shown by hand before each load so that its dismissal on failure
                // can be checked.
                content.loadingDialog.show();
                content.loadContent(url);
                assertTrue(url, AppHost.waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast())));
                assertFalse(content.loadingDialog.isShowing());
            }
        } finally {
            // Stopping with delay 0 closes the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }

    @Test
    public void everyKindOfRowOpensItsArticle() {
        FrontPageFragment front = AppHost.frontPage(main);
        // Row 1 of the first section list: ref names its section, and position is the tapped
        // index.
        Intent national = AppHost.clickRow(front.firstRecyclerView, 1);
        assertEquals("জাতীয়", national.getStringExtra("ref"));
        assertEquals(1, national.getIntExtra("position", -1));
        // Section rows leave categoryMode off; the lead row below turns it on.
        assertFalse(AppConfig.categoryMode);
        DetailsActivity details = AppHost.launch(DetailsActivity.class, national);
        assertEquals(front.firstItems.get(1).title, shown(details).titleView.getText().toString());

        AppHost.clickRow(front.leadRecycler, 0);
        assertTrue(AppConfig.categoryMode);

        // The front page's inner tab is looked up in the front page's own child fragment manager,
        // under the tag f0.
        assertTrue(AppHost.waitFor(() -> front.getChildFragmentManager().findFragmentByTag("f0") != null
                && ((RecyclerListFragment) front.getChildFragmentManager().findFragmentByTag("f0")).recyclerView.getAdapter() != null));
        RecyclerListFragment latest = (RecyclerListFragment) front.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals(front.tabTitles[0], AppHost.clickRow(latest.recyclerView, 2).getStringExtra("ref"));
        // Tapping a tab row replaces AppConfig.newsList with that tab's items, index for index.
        assertEquals(latest.items.get(2).title, AppConfig.newsList.get(2).title);

        // Home position 5 is a category list page.
        assertTrue(AppHost.waitFor(() -> AppHost.tab(main, 5) != null
                && ((CategoryListFragment) AppHost.tab(main, 5)).recyclerView.getAdapter() != null));
        CategoryListFragment category = AppHost.tab(main, 5);
        assertEquals(category.title, AppHost.clickRow(category.recyclerView, 0).getStringExtra("ref"));

        // The first sub-category of group 4 gives a two-level title: the parent goes in
        // childParentTitle and the sub-category in ref.
        ContentActivity content = openContent(4, 0);
        Intent row = AppHost.clickRow(content.recyclerView, 0);
        assertEquals("ঢাকা", row.getStringExtra("ref"));
        assertEquals("দেশ", row.getStringExtra("childParentTitle"));
        assertEquals(content.newsItems.get(0).detailsUrl, row.getStringExtra("detailsUrl"));
        DetailsActivity twoLevel = AppHost.launch(DetailsActivity.class, row);
        assertEquals(" / দেশ / ", twoLevel.parentTitleView.getText().toString());
        assertEquals("ঢাকা", twoLevel.titleView.getText().toString());
    }

    @Test
    public void detailsShowTheArticleAndHideAnEmptyReporter() {
        FrontPageFragment front = AppHost.frontPage(main);
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class,
                AppHost.clickRow(front.firstRecyclerView, 0)).setup();
        DetailsActivity details = controller.get();
        // A single-level article hides the parent title and puts the section after a slash.
        assertEquals(View.GONE, details.parentTitleView.getVisibility());
        assertEquals(" / জাতীয়", details.titleView.getText().toString());
        DetailsFragment article = shown(details);
        NewsItem item = front.firstItems.get(0);
        assertEquals(item.title, article.titleView.getText().toString());
        assertEquals(item.reporter, article.reporterView.getText().toString());
        String dates = article.dateView.getText().toString();
        // Dates are shown with Bengali digits, so no ASCII digit may appear anywhere in the text.
        assertTrue(dates.startsWith("প্রকাশ: ০৮ "));
        assertTrue(dates.contains(" | আপডেট: "));
        assertFalse(dates.matches(".*[0-9].*"));
        // The page body must have its fixed width swapped for 100% so it fits the screen.
        assertTrue(article.body.contains("width=\"100%\""));
        assertFalse(article.body.contains("width=\"640\""));
        ShadowWebView.LoadData loaded = shadowOf(article.detailsWebView).getLastLoadData();
        // The WebView gets the body base64-encoded, and decoding it must give the body back
        // unchanged.
        assertEquals("base64", loaded.encoding);
        assertEquals(article.body, new String(Base64.getDecoder().decode(loaded.data), StandardCharsets.UTF_8));
        // the screen is recreated, as on a turn: the framework makes the page again
        controller.recreate();
        assertEquals(item.title, shown(controller.get()).titleView.getText().toString());

        // Row 3's reporter is empty, and an empty reporter hides its view instead of showing a
        // blank line.
        DetailsActivity noReporter = AppHost.launch(DetailsActivity.class, AppHost.clickRow(front.firstRecyclerView, 3));
        assertEquals("", front.firstItems.get(3).reporter);
        assertEquals(View.GONE, shown(noReporter).reporterView.getVisibility());
    }

    @Test
    public void nextAndPreviousStopAtBothEnds() {
        FrontPageFragment front = AppHost.frontPage(main);
        DetailsActivity details = AppHost.launch(DetailsActivity.class, AppHost.clickRow(front.firstRecyclerView, 0));
        // Going back from the first article leaves position at 0.
        shown(details).backButton.performClick();
        assertEquals(0, AppConfig.position);
        int last = AppConfig.newsList.size() - 1;
        // This makes two presses more than needed: with 10 articles, last is 9, and 11 presses
        // still end on index 9.
        for (int i = 0; i < last + 2; i++) {
            shown(details).forwardButton.performClick();
        }
        assertEquals(last, AppConfig.position);
        assertEquals(AppConfig.newsList.get(last).title, shown(details).titleView.getText().toString());
        // One step back from the end lands on the second-to-last article.
        shown(details).backButton.performClick();
        assertEquals(last - 1, AppConfig.position);
        assertEquals(AppConfig.newsList.get(last - 1).title, shown(details).titleView.getText().toString());
    }

    @Test
    public void categoryModeShowsTheItemsCategory() {
        FrontPageFragment front = AppHost.frontPage(main);
        Intent lead = AppHost.clickRow(front.leadRecycler, 0);
        assertTrue(AppConfig.categoryMode);
        DetailsActivity details = AppHost.launch(DetailsActivity.class, lead);
        // Moving forward in category mode rewrites the shared counter view with the new item's
        // category.
        shown(details).forwardButton.performClick();
        assertEquals(1, AppConfig.position);
        // the lead feed gives no category, so its items match the menu's first entry without one
        assertEquals(" / " + lead.getStringExtra("ref"), AppConfig.counterView.getText().toString());
        assertEquals("প্রচ্ছদ", lead.getStringExtra("ref"));
    }

    @Test
    public void shareSendsTitleAndLink() {
        FrontPageFragment front = AppHost.frontPage(main);
        DetailsActivity details = AppHost.launch(DetailsActivity.class, AppHost.clickRow(front.firstRecyclerView, 2));
        // The share button starts a chooser that wraps a plain-text send.
        shown(details).shareUrlImageView.performClick();
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(front.firstItems.get(2).title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(front.firstItems.get(2).detailsUrl, send.getStringExtra(Intent.EXTRA_TEXT));
        // Only subject and text are set; the inner intent carries no title extra.
        assertNull(send.getStringExtra(Intent.EXTRA_TITLE));
    }
}
