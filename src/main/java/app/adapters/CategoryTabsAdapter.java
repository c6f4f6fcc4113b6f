/*
 * Gives the home's ViewPager2 twelve pages, built on demand: position 0 is always a new
 * FrontPageFragment, and every other position is a CategoryListFragment that fetches the API with
 * cat_id equal to the position.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.news.ui.CategoryListFragment;
import app.news.ui.FrontPageFragment;
import app.news.ui.HomeFragment;

/**
 * The home's twelve tabs: the front page, then one category list per tab title.
 */
public class CategoryTabsAdapter extends FragmentStateAdapter {
    public final HomeFragment home;

    public CategoryTabsAdapter(HomeFragment home) {
        super(home);
        this.home = home;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new FrontPageFragment();
        }
        // Positions run up to 11, so home.tabTitles must hold at least twelve titles; position 3,
        // for example, asks for cat_id=3.
        return new CategoryListFragment(home.tabTitles[position],
                "https://www.news-site.example/api/?type=news&page=1&cat_id=" + position + "&key=YOUR_API_KEY");
    }

    @Override
    public int getItemCount() {
        return 12;
    }
}
