/*
 * Builds the front page. When AppConfig.showProgress is set, it shows a progress dialog that
 * cannot be cancelled. It then looks up five RecyclerViews, creates one empty NewsItem list per
 * section and requests the lead news through Retrofit with NewsLoadCallback. That callback fills
 * leadNews, starts the four other section requests, dismisses the dialog and attaches the lead
 * adapter. Separately, a ViewPager2 with HomeTabsAdapter is tied to the TabLayout, and each tab
 * takes its title from tabTitles.
 */
package app.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.HomeTabsAdapter;
import app.api.NewsService;
import app.model.NewsItem;
import app.viewer.AppConfig;

import androidx.appcompat.app.AlertDialog;

import network.ApiClient;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonElement;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import norvirio.newspaper.protidinersangbad.R;

public class FrontPageFragment extends Fragment {
    public RecyclerView leadRecycler;
    public RecyclerView thirdRecyclerView;
    public RecyclerView secondRecyclerView;
    public RecyclerView firstRecyclerView;
    public RecyclerView fourthRecyclerView;

    /**
     * These hold raw JSON responses; NewsLoadCallback writes the lead body into leadAdapter.
     */
    public JsonElement leadAdapter;
    public JsonElement thirdResponse;
    public JsonElement secondResponse;
    public JsonElement firstResponse;
    public JsonElement fourthResponse;

    public List<NewsItem> leadNews;
    public List<NewsItem> thirdItems;
    public List<NewsItem> secondItems;
    public List<NewsItem> firstItems;
    public List<NewsItem> fourthItems;

    public Context context;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public HomeTabsAdapter pagerAdapter;
    public AlertDialog progressDialog;
    /**
     * onConfigureTab indexes this array by tab position, so the pager must have at most two pages.
     */
    public String[] tabTitles = {"\u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7",
            "\u09aa\u09be\u09a0\u0995 \u09aa\u09cd\u09b0\u09bf\u09df"};

    /**
     * The fragment's arguments, as onCreate found them.
     */
    public Bundle h;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = getArguments();
        if (this.h != null) {
            this.h.getString("param1");
            this.h.getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getContext();

        try {
            // Permits every operation on the calling thread, so StrictMode does not stop network
            // or disk work there. A failure here is only logged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        } catch (Exception e) {
            try {
                Log.d("", "onViewCreated: ");
            } catch (Exception e2) {
                Log.d("", "onViewCreated: ");
            }
        }

        // AppConfig.loading is raised here, and nothing in this class lowers it.
        AppConfig.loading = true;
        // The user cannot dismiss the dialog; NewsLoadCallback dismisses it after the lead
        // request. With showProgress false, progressDialog stays null and is never touched.
        if (AppConfig.showProgress) {
            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.custom_progress_dialog,
                            null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setView(layout);
            progressDialog = builder.create();
            progressDialog.show();
        }
        // getView() returns the view passed in, because onViewCreated runs after onCreateView has
        // returned it.
        leadRecycler = getView().findViewById(R.id.leadNews_FO_RvId);
        thirdRecyclerView = getView().findViewById(R.id.entertainmentNews_FO_RvId);
        secondRecyclerView = getView().findViewById(R.id.sportsNews_FO_RvId);
        firstRecyclerView = getView().findViewById(R.id.nationalNews_FO_RvId);
        fourthRecyclerView = getView().findViewById(R.id.politicsNews_FO_RvId);

        // The lists must exist before the request is enqueued, because the callbacks append to
        // them.
        leadNews = new ArrayList<>();
        thirdItems = new ArrayList<>();
        secondItems = new ArrayList<>();
        firstItems = new ArrayList<>();
        fourthItems = new ArrayList<>();

        // Only the lead request starts here; its callback chains the other four section requests.
        ApiClient.getClient().create(NewsService.class).fetchLeadNews()
                .enqueue(new NewsLoadCallback(this));

        tabLayout = view.findViewById(R.id.fragmentHomeTabLayoutID);
        pager = view.findViewById(R.id.fragmentHomeViewPagerID);
        pagerAdapter = new HomeTabsAdapter(this);
        pager.setAdapter(pagerAdapter);
        new TabLayoutMediator(
                tabLayout,
                pager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles[position]);
                    }
                }
        ).attach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one, container, false);
    }
}
