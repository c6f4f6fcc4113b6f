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

import b.b.c.e_2;

import c.b.a.a.a_2;
import c.b.a.a.z.c_2;
import c.b.b.q;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import norvirio.newspaper.protidinersangbad.R;

public class FrontPageFragment extends Fragment {
    public RecyclerView leadRecycler;
    public RecyclerView entertainmentRecycler;
    public RecyclerView sportsRecycler;
    public RecyclerView nationalRecycler;
    public RecyclerView politicsRecycler;

    public q leadAdapter;
    public q entertainmentAdapter;
    public q sportsAdapter;
    public q nationalAdapter;
    public q politicsAdapter;

    public List<NewsItem> leadNews;
    public List<NewsItem> entertainmentNews;
    public List<NewsItem> sportsNews;
    public List<NewsItem> nationalNews;
    public List<NewsItem> politicsNews;

    public Context context;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public HomeTabsAdapter pagerAdapter;
    public e_2 progressDialog;
    /**
     * Indexed by tab position, so the pager adapter must expose at most two pages.
     */
    public String[] tabTitles = {"\u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7",
            "\u09aa\u09be\u09a0\u0995 \u09aa\u09cd\u09b0\u09bf\u09df"};

    @Override
    public void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        if (this.h != null) {
            this.h.getString("param1");
            this.h.getString("param2");
        }
    }

    @Override
    public void E(View view, Bundle savedInstanceState) {
        context = j();

        try {
            // Lifts StrictMode thread checks for this thread.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        } catch (Exception e) {
            try {
                Log.d("", "onViewCreated: ");
            } catch (Exception e2) {
                Log.d("", "onViewCreated: ");
            }
        }

        // The dialog is shown only under showProgress; NewsLoadCallback dismisses it under the
        // same flag, so the flag must not change while the lead request is pending.
        AppConfig.loading = true;
        if (AppConfig.showProgress) {
            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.custom_progress_dialog,
                            null, false);
            e_2.a_2 builder = new e_2.a_2(context);
            builder.a.k = false;
            builder.b(layout);
            progressDialog = builder.a();
            progressDialog.show();
        }
        leadRecycler = G.findViewById(R.id.leadNews_FO_RvId);
        entertainmentRecycler = G.findViewById(R.id.entertainmentNews_FO_RvId);
        sportsRecycler = G.findViewById(R.id.sportsNews_FO_RvId);
        nationalRecycler = G.findViewById(R.id.nationalNews_FO_RvId);
        politicsRecycler = G.findViewById(R.id.politicsNews_FO_RvId);

        // Lists are created before the request is issued so the callback has somewhere to add
        // items.
        leadNews = new ArrayList<>();
        entertainmentNews = new ArrayList<>();
        sportsNews = new ArrayList<>();
        nationalNews = new ArrayList<>();
        politicsNews = new ArrayList<>();

        // The lead request's callback parses the response and then issues the four other list
        // requests.
        a_2.t().b(NewsService.class).getLeadNews()
                .v(new NewsLoadCallback(this));

        tabLayout = view.findViewById(R.id.fragmentHomeTabLayoutID);
        pager = view.findViewById(R.id.fragmentHomeViewPagerID);
        pagerAdapter = new HomeTabsAdapter(this);
        pager.setAdapter(pagerAdapter);
        new c_2(
                tabLayout,
                pager,
                new c_2.b_2() {
                    @Override
                    public void a(TabLayout.g_2 tab, int position) {
                        tab.a(tabTitles[position]);
                    }
                }
        ).a();
    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one, container, false);
    }
}
