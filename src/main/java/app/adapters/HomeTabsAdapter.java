/*
 * Builds the front page's two inner tabs as RecyclerListFragments, each reading a JSON feed path
 * rather than a full URL.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.news.ui.FrontPageFragment;
import app.news.ui.RecyclerListFragment;

/**
 * The front page's two inner tabs: the latest news and the most read.
 */
public class HomeTabsAdapter extends FragmentStateAdapter {
    public final FrontPageFragment frontPage;

    public HomeTabsAdapter(FrontPageFragment frontPage) {
        super(frontPage);
        this.frontPage = frontPage;
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 maps to the popular feed; frontPage.tabTitles needs at least
        // two entries.
        return new RecyclerListFragment(frontPage.tabTitles[position],
                position == 0 ? "json-feed/latest.json" : "json-feed/popular.json");
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
