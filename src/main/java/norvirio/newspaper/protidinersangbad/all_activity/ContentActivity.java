/*
 * Shows the news list of one menu category, with a breadcrumb title and the same side menu as the
 * other screens. onCreate reads the category extras from the launching Intent, shows a blocking
 * loading dialog and calls loadContent. loadContent fetches the category URL through the Retrofit
 * NewsService, turns each numbered entry of the JSON reply into a NewsItem in newsItems, and then
 * binds a fresh CategoryNewsAdapter to the RecyclerView. A swipe-to-refresh empties newsItems and
 * calls loadContent again. The drawer menu is built from AppConfig.cardList, which MainActivity's
 * MenuLoadTask fills.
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
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MenuAdapter;
import app.api.NewsService;
import app.viewer.AppConfig;
import app.action.ContentGroupClickListener;
import app.action.ContentHomeClickListener;
import app.news.adapters.CategoryNewsAdapter;
import app.model.NewsItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonElement;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import norvirio.newspaper.protidinersangbad.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ExpandableListView expandableList;
    public Context context;
    public TextView titleView, childTitleView;
    public SwipeRefreshLayout swipeRefresher;
    public ImageView logoImage;
    /**
     * Not cancelable by the user; it is shown only once, in onCreate, and is dismissed by
     * loadContent's failure path or by its success path.
     */
    public AlertDialog loadingDialog;
    /**
     * Filled by loadContent and handed to the adapter; onRefresh replaces it with a new list
     * before reloading, so a refresh does not append the same entries a second time.
     */
    public List<NewsItem> newsItems;
    public String parentCatName, parentDtlUrl, parentName, catId;
    public RecyclerView recyclerView;
    /**
     * Keeps the last response body from loadContent as a raw Gson tree; it is converted to text
     * and reparsed with org.json before use.
     */
    public JsonElement response;

    @Override
    public void onBackPressed() {
        // BackPressHandler.handle runs first, and finish then closes this screen instead of the
        // default back handling.
        BackPressHandler.handle();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // The application context is used for the action bar view, the layout manager and the
        // toasts; the loading dialog below is built with the activity itself, because a dialog
        // needs an activity window.
        context = getApplicationContext();
        View actionBarView = LayoutInflater.from(context).inflate(R.layout.custom_logodetails_main, null, false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // show the custom action bar view
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionBarView);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setBackgroundDrawable(drawable);
        // Shows the home button, which onOptionsItemSelected passes to drawerToggle so that it
        // opens and closes the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setStatusBarColor(getColor(R.color.colorDark));
        getWindow().setNavigationBarColor(getColor(R.color.colorDark));

        View loadingMsg = LayoutInflater.from(this).inflate(R.layout.custom_progress_dialog, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(loadingMsg);
        loadingDialog = dialogBuilder.create();
        // Shown before the request starts, so the screen stays blocked until loadContent dismisses
        // it.
        loadingDialog.show();
        expandableList = (ExpandableListView) findViewById(R.id.expandable_list);
        titleView = (TextView) findViewById(R.id.title_CA_TvId);
        childTitleView = (TextView) findViewById(R.id.childTitle_CA_TvId);
        recyclerView = (RecyclerView) findViewById(R.id.dataFromMenu_CA_RvId);
        swipeRefresher = (SwipeRefreshLayout) findViewById(R.id.swipeRefresher_CA_Id);
        logoImage = (ImageView) findViewById(R.id.actionBarLogo_IvId);
        logoImage.setOnClickListener(new ContentHomeClickListener(ContentActivity.this));

        newsItems = new ArrayList<>();
        Intent intent = getIntent();
        parentCatName = intent.getStringExtra("parentCatName");
        parentDtlUrl = intent.getStringExtra("parentDtlUrl");
        parentName = intent.getStringExtra("parentName");
        catId = intent.getStringExtra("cat_id");
        // Example: parentName "Sports" and parentCatName "Football" give " / Sports / " in
        // titleView and "Football" below it; without parentName the second view is hidden and
        // titleView reads " / Football".
        if (parentName != null) {
            titleView.setText(new StringBuilder(" / ").append(parentName).append(" / ").toString());
            childTitleView.setText(parentCatName);
        } else {
            childTitleView.setVisibility(View.GONE);
            titleView.setText(new StringBuilder(" / ").append(parentCatName).toString());
        }
        // The first load starts only after the dialog and the RecyclerView exist, because the
        // callbacks use both.
        loadContent(parentDtlUrl);
        swipeRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsItems = new ArrayList<>();
                // The spinner is stopped at once, so the reload itself runs without a progress
                // indicator; the loading dialog is not shown again.
                swipeRefresher.setRefreshing(false);
                ContentActivity.this.loadContent(parentDtlUrl);
            }
        });

        //menu drawerlayout start
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(ContentActivity.this, drawerLayout, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(drawerToggle);

        final View.OnClickListener navigationClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        };
        // A click on the toolbar navigation button opens the drawer from the start edge.
        drawerToggle.setToolbarNavigationClickListener(navigationClickListener);
        // Brings the drawer indicator in line with the drawer's current open or closed state.
        drawerToggle.syncState();

        expandableList.setFastScrollEnabled(true);
        // The menu groups come from the shared AppConfig.cardList, not from this screen's own
        // data.
        MenuAdapter adapter = new MenuAdapter(ContentActivity.this, AppConfig.cardList, expandableList, drawerLayout);
        expandableList.setAdapter(adapter);
        expandableList.setGroupIndicator(null);
        expandableList.setOnGroupClickListener(new ContentGroupClickListener(ContentActivity.this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // drawerToggle returns true for the home button after toggling the drawer; other items go
        // to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The request is asynchronous. On Android, Retrofit runs these callbacks on the main thread,
     * so they can touch the dialog and views directly.
     */
    public final void loadContent(final String url) {

        ApiClient.getClient().create(NewsService.class).fetchEncodedUrl(url).enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(context, "No Data Found", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JSONObject jsonData = null;
                // an unsuccessful answer is a failure too
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                }
                // Tested again instead of returning after onFailure, so an unsuccessful answer
                // does nothing further.
                if (response.isSuccessful()) {
                    ContentActivity.this.response = response.body();
                    if (ContentActivity.this.response instanceof JsonNull) {

                        // but no data came, so it is a failure
                        onFailure(call, new JSONException("no data"));
                    } else {
                        // The Gson tree is turned back into text so that org.json can read it as a
                        // JSONObject.
                        String respData = ContentActivity.this.response.toString();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(respData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                            return;
                        }
                        // Entries are read by the keys "0" up to length minus one. For example,
                        // keys "0", "1" and "2" give three items; a key missing from that range is
                        // skipped, and a key outside it is never read.
                        for (int i = 0; i < json.length(); i++) {
                            try {
                                jsonData = json.getJSONObject("" + i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                continue;
                            }
                            //extract data from JsonObject
                            try {
                                // All seven fields must be present. getString throws on a missing
                                // one, and the whole entry is then left out while the loop goes
                                // on.
                                String title = jsonData.getString("hl2");
                                String rpt_id = jsonData.getString("rpt");
                                String img_url = jsonData.getString("img_url");
                                String description = jsonData.getString("dtl");
                                String entry_time = jsonData.getString("entry_time");
                                String update_time = jsonData.getString("update_time");
                                String dtl_url = jsonData.getString("dtl_url");
                                NewsItem slideNewsItem = new NewsItem();
                                //set json values on the item
                                slideNewsItem.title = title;
                                slideNewsItem.reporter = rpt_id;
                                slideNewsItem.imageUrl = img_url;
                                slideNewsItem.details = description;
                                slideNewsItem.entryTime = entry_time;
                                slideNewsItem.updateTime = update_time;
                                slideNewsItem.detailsUrl = dtl_url;
                                //add json data to arraylist
                                newsItems.add(slideNewsItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Reached even when no entry could be read, in which case the list shows
                        // empty.
                        loadingDialog.dismiss();
                        // A new adapter is built on every load and carries the category names and
                        // catId through to the list items.
                        CategoryNewsAdapter categoryNewsAdapter = new CategoryNewsAdapter(ContentActivity.this, newsItems, parentCatName, parentName, catId);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(categoryNewsAdapter);


                    }
                }
            }
        });

    }

}
