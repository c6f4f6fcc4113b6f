/*
 * Moves the shared article pager one article forward, using the static position and list in
 * AppConfig. At the last index (size - 1) nothing happens; for example, with 5 articles, position
 * 4 stays put and position 3 becomes 4. In category mode, it also shows the title of the Feed card
 * whose pageNumber matches the new article. A new SectionPagerAdapter starting at the new position
 * then replaces the pager's adapter.
 */
package app.news.ui;

import android.view.View;

import app.adapters.SectionPagerAdapter;
import app.viewer.AppConfig;

public class NextClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;

    public NextClickListener(DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.categoryMode) {
            if (AppConfig.position >= AppConfig.newsList.size() - 1) {
                return;
            }
            AppConfig.position++;
            // If no card matches, category keeps its previous value, which may still be null.
            for (int i = 0; i < AppConfig.cardList.size(); i++) {
                if (AppConfig.cardList.get(i).pageNumber == AppConfig.newsList.get(AppConfig.position).pageNumber) {
                    fragment.category = AppConfig.cardList.get(i).title;
                    break;
                }
            }
            AppConfig.counterView.setText(" / " + fragment.category);
            AppConfig.adapter = new SectionPagerAdapter(fragment.getParentFragmentManager(), AppConfig.newsList, AppConfig.position);
        } else {
            if (AppConfig.position >= AppConfig.newsList.size() - 1) {
                return;
            }
            AppConfig.position++;
            AppConfig.adapter = new SectionPagerAdapter(fragment.getParentFragmentManager(), AppConfig.newsList, AppConfig.position);
        }
        AppConfig.pager.setAdapter(AppConfig.adapter);
    }
}
