/*
 * Moves the shared article pager one article back, using the static position and list in
 * AppConfig. At index 0 nothing happens; for example, position 1 becomes 0. In category mode, it
 * also shows the title of the Feed card whose pageNumber matches the new article. A new
 * SectionPagerAdapter starting at the new position then replaces the pager's adapter.
 */
package app.news.ui;

import android.view.View;

import app.adapters.SectionPagerAdapter;
import app.viewer.AppConfig;

public class PreviousClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;

    public PreviousClickListener(DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.categoryMode) {
            if (AppConfig.position <= 0) {
                return;
            }
            AppConfig.position--;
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
            if (AppConfig.position <= 0) {
                return;
            }
            AppConfig.position--;
            AppConfig.adapter = new SectionPagerAdapter(fragment.getParentFragmentManager(), AppConfig.newsList, AppConfig.position);
        }
        AppConfig.pager.setAdapter(AppConfig.adapter);
    }
}
