/*
 * Hosts a scrollable row of tabs over a ViewPager2 whose pages come from CategoryTabsAdapter,
 * inside a pull-to-refresh wrapper. onViewCreated binds the views, attaches a TabLayoutMediator
 * that labels each tab from tabTitles by position, and draws dividers between tabs. It allows
 * refresh only while the first page is shown, and a refresh swaps this fragment for a new
 * HomeFragment. The fields are set in onViewCreated and used by the listeners it registers.
 */
package app.news.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.adapters.CategoryTabsAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import norvirio.newspaper.protidinersangbad.R;

public class HomeFragment extends Fragment {
    public Context context;
    public ViewPager2 viewPager;
    public CategoryTabsAdapter pagerAdapter;
    public TabLayout tabLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The mediator indexes this array by tab position, so the adapter must offer no more pages
     * than these twelve titles, or labelling a tab throws ArrayIndexOutOfBoundsException.
     */
    public String[] tabTitles = {"\u09aa\u09cd\u09b0\u099a\u09cd\u099b\u09a6","\u099c\u09be\u09a4\u09c0\u09df","\u09b0\u09be\u099c\u09a8\u09c0\u09a4\u09bf","\u09a6\u09c7\u09b6","\u0996\u09c7\u09b2\u09be","\u09ac\u09bf\u09a8\u09cb\u09a6\u09a8","\u0995\u09cd\u09af\u09be\u09ae\u09cd\u09aa\u09be\u09b8","\u0986\u09ae\u09be\u09b0 \u0986\u09ae\u09bf","\u099c\u09c0\u09ac\u09a8-\u09af\u09c7\u09ae\u09a8","\u09ab\u09cd\u09af\u09be\u09b6\u09a8","\u09ac\u09be\u09a8\u09bf\u099c\u09cd\u09af","\u0985\u09aa\u09b0\u09be\u09a7"};

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle h = getArguments();
        if (h != null) {
            String mParam1 = h.getString("param1");
            String mParam2 = h.getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {

        context = getContext();

        refreshLayout = itemView.findViewById(R.id.swipeRefresher_HF_Id);
        tabLayout = itemView.findViewById(R.id.fragmentHomeTabLayoutID);
        viewPager = itemView.findViewById(R.id.fragmentHomeViewPagerID);

        pagerAdapter = new CategoryTabsAdapter(this);
        viewPager.setAdapter(pagerAdapter); //add adapter to viewPager
        // The limit keeps that many pages on each side of the current one. From page 0, pages 1 to
        // 11 are in range, so a twelve-page adapter has all its pages created up front.
        viewPager.setOffscreenPageLimit(11); //here first tabs is preloaded and onwards postloaded with number

        tabLayout.setTabMode(0); // scrollable tabs
        // attach() builds one tab per adapter page, calls onConfigureTab for each position and
        // keeps tab and page selection in step.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        }).attach();

        //Related to design of lines between the Tabs
        View tabStrip = tabLayout.getChildAt(0); //get the tabstrip of tabLayout at 0
        // The first child of the TabLayout is taken as its tab strip; the type check skips the
        // divider styling if that child is not a LinearLayout.
        if (tabStrip instanceof LinearLayout) {
            LinearLayout linearLayout_DT = (LinearLayout) tabStrip;
            // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not before the first or
            // after the last.
            linearLayout_DT.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getColor(R.color.colorPeace));
            gradientDrawable.setSize(2, 1); //width,height of the border
            // The divider padding is applied at both ends of each divider, so it is shortened by
            // 10 pixels at the top and at the bottom.
            linearLayout_DT.setDividerPadding(10); //0,10,20,30,40 for example
            linearLayout_DT.setDividerDrawable(gradientDrawable); //add drawable to Divider
        }
        //For Borders Ends Here

        // registers the page change callback on the pager
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //called when current page is scrolled
            }

            @Override
            public void onPageSelected(int position) { //when new selected

                // only touched while no refresh is running
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    // Pull-to-refresh works only on page 0: moving to page 3 disables it, and
                    // going back to 0 enables it again. A refresh in progress is left alone by the
                    // check above.
                    refreshLayout.setEnabled(position == 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { //called when state is scrolled
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped before the swap, because this fragment's refresh layout
                // is discarded with it.
                refreshLayout.setRefreshing(false);
                HomeFragment homeFragment = new HomeFragment();
                FragmentActivity host = HomeFragment.this.getActivity();
                FragmentManager fragmentManager = host == null ? null : host.getSupportFragmentManager();
                // This throws a NullPointerException when the fragment is no longer attached to an
                // activity.
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace
                transaction.replace(R.id.homeFragmentId, homeFragment);
                // The replace removes this instance and its pages from the container
                // homeFragmentId. The new HomeFragment runs onViewCreated again and builds a fresh
                // pager and adapter. The fragment manager applies the commit asynchronously.
                transaction.commit();
            }
        });

    }
}
