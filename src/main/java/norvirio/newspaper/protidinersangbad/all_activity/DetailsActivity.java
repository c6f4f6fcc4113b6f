/*
 * Shows news stories in a swipeable ViewPager, starting at the index passed in the launching
 * Intent, with a breadcrumb title and the shared side menu. The pages come from AppConfig.newsList
 * through SectionPagerAdapter. The pager, its adapter, the start position and the title TextView
 * are stored in static AppConfig fields so that code elsewhere can reach this screen's views. The
 * drawer menu is built from AppConfig.cardList, like on the other screens.
 */
package norvirio.newspaper.protidinersangbad.all_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapters.MenuAdapter;
import app.adapters.SectionPagerAdapter;
import app.viewer.AppConfig;
import app.action.DetailsGroupClickListener;
import app.action.DetailsHomeClickListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import norvirio.newspaper.protidinersangbad.R;

public class DetailsActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ExpandableListView expandableList;
    public Context context;
    public TextView parentTitleView, titleView;
    public String childParentTitle,refName;
    /**
     * Index of the story to open first; it is -1 when the Intent carries no "position" extra.
     */
    public int position;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public ImageView logoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // The application context is used only to inflate the custom action bar view.
        context = getApplicationContext();
        View actionBarView = LayoutInflater.from(context).inflate(R.layout.custom_logodetails_main, null, false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // show the custom action bar view
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionBarView);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setBackgroundDrawable(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setStatusBarColor(getColor(R.color.colorDark));
        getWindow().setNavigationBarColor(getColor(R.color.colorDark));
        expandableList = (ExpandableListView) findViewById(R.id.expandable_list);
        parentTitleView = (TextView) findViewById(R.id.parentFieldName_DA_TvId);
        titleView = (TextView) findViewById(R.id.fieldName_DA_TvId);
        logoImage = (ImageView) findViewById(R.id.actionBarLogo_IvId);
        // Stored before its text is set below, so the shared reference always points at the title
        // view of the newest DetailsActivity.
        AppConfig.counterView = titleView;
        logoImage.setOnClickListener(new DetailsHomeClickListener(DetailsActivity.this));

        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        refName = intent.getStringExtra("ref");
        childParentTitle = intent.getStringExtra("childParentTitle");
        // Example: childParentTitle "Sports" and ref "Football" give " / Sports / " and
        // "Football"; without childParentTitle the parent view is hidden and titleView reads " /
        // Football".
        if (childParentTitle != null) {
            parentTitleView.setText(new StringBuilder(" / ").append(childParentTitle).append(" / ").toString());
            titleView.setText(refName);
        } else {
            parentTitleView.setVisibility(View.GONE);
            titleView.setText(new StringBuilder(" / ").append(refName).toString());
        }
        // Stored as received, including -1 when no position was passed.
        AppConfig.position=position;
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The start index goes to the adapter together with the shared news list; the pager pages
        // through AppConfig.newsList, not through data of its own.
        pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(), AppConfig.newsList, position);
        viewPager.setAdapter(pagerAdapter);
        // Each new DetailsActivity overwrites these static references with its own pager and
        // adapter.
        AppConfig.pager=viewPager;
        AppConfig.adapter=pagerAdapter;


        //menu drawerlayout start
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(DetailsActivity.this, drawerLayout, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(drawerToggle);

        final View.OnClickListener navigationClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        };
        drawerToggle.setToolbarNavigationClickListener(navigationClickListener);
        // Brings the drawer indicator in line with the drawer's current state.
        drawerToggle.syncState();

        expandableList.setFastScrollEnabled(true);
        MenuAdapter adapter = new MenuAdapter(DetailsActivity.this, AppConfig.cardList, expandableList, drawerLayout);
        expandableList.setAdapter(adapter);
        expandableList.setGroupIndicator(null);
        // The menu groups come from the shared AppConfig.cardList that MainActivity fills.
        expandableList.setOnGroupClickListener(new DetailsGroupClickListener(DetailsActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // drawerToggle consumes the home button and toggles the drawer; other items go to the
        // default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
