/*
 * Feeds a ViewPager a single DetailsFragment for the article at the given index of items. Moving
 * to another article means building a new adapter rather than paging.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.model.NewsItem;
import app.news.ui.DetailsFragment;

/**
 * One page: the article at position. Next and previous build a new adapter for each move.
 */
public class SectionPagerAdapter extends FragmentStatePagerAdapter {
    public final List<NewsItem> items;
    public final int position;

    public SectionPagerAdapter(FragmentManager fragmentManager, List<NewsItem> items, int position) {
        // With this behaviour, only the shown page reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        this.position = position;
    }

    @Override
    public Fragment getItem(int page) {
        // The page argument is ignored: getCount is 1, so the only page asks for index position.
        NewsItem item = items.get(position);
        return new DetailsFragment(item.title, item.reporter, item.entryTime, item.updateTime,
                item.details, item.imageUrl, item.detailsUrl);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
