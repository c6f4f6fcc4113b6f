/*
 * Home screen: it installs a HomeFragment, asks Google Play for app update information and loads
 * the side menu from a JSON feed. onCreate sets up the action bar and drawer, starts the update
 * check and runs MenuLoadTask. That task downloads and parses the menu off the main thread into
 * Feed groups with Category children. Back on the main thread, it binds them to the drawer list
 * and copies them into AppConfig.cardList, where ContentActivity and DetailsActivity read their
 * menus. onResume queries update state again, and back presses lead to an exit prompt guarded by
 * two AppConfig flags.
 */
package norvirio.newspaper.protidinersangbad.all_activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adapters.MenuAdapter;
import app.viewer.AppConfig;
import app.news.core.config.StreamReader;
import app.action.MainHomeClickListener;
import app.action.MainGroupClickListener;
import app.action.JsonErrorToast;
import app.action.ServerErrorToast;
import app.action.UpdateCheckListener;
import app.action.UpdateInstallListener;
import app.model.Category;
import app.model.Feed;
import app.news.ui.HomeFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import norvirio.newspaper.protidinersangbad.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Menu groups built by MenuLoadTask. When parsing completes, two fixed groups are put at index
     * 0 and 1, ahead of the feed groups.
     */
    public ArrayList<Feed> categories;
    /**
     * Replaced by a new list for each non-empty child array, so the list it holds at any moment
     * may already be the items of a group.
     */
    public ArrayList<Category> childCategories;
    public Context context;
    public ImageView logoImage;
    public ExpandableListView expandableList;

    {
        // Both lists exist before onCreate runs, so onPostExecute can read categories even when
        // nothing was loaded.
        childCategories = new ArrayList<>();
        categories = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Nothing happens on back unless both AppConfig flags are set; this method never falls
        // back to the default back behaviour.
        if (AppConfig.backExitEnabled) {
            if (AppConfig.exitPromptAllowed) {
                // Cleared before the prompt appears and set again only by the No button, so a
                // second prompt cannot open while this one is pending.
                AppConfig.exitPromptAllowed = false;
                BackPressHandler.handle();
                // Puts a fresh home fragment behind the prompt, which adds one more back stack
                // entry.
                replaceContentFragment();

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("আপনি কি বাহির হতে চান?");
                alert.setCancelable(false);
                DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity together with the activities below
                        // it in the task that share its affinity.
                        finishAffinity();
                    }
                };
                alert.setPositiveButton("হ্যাঁ?", positiveListener);
                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-arms the prompt so that the next back press asks again.
                        AppConfig.exitPromptAllowed = true;
                    }
                };
                alert.setNegativeButton("না", negativeListener);

                AlertDialog alertDialog = alert.create();
                alertDialog.show();

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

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
        logoImage = (ImageView) findViewById(R.id.actionBarLogo_IvId);
        logoImage.setOnClickListener(new MainHomeClickListener(MainActivity.this));

        // The answer arrives later on the main thread through UpdateCheckListener; the content is
        // shown without waiting for it.
        startUpdateCheck();

        replaceContentFragment();

        //menu drawerlayout start
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(drawerToggle);

        final View.OnClickListener navigationClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        };
        drawerToggle.setToolbarNavigationClickListener(navigationClickListener);
        drawerToggle.syncState();

        // The menu download runs in the background, and the drawer list has no adapter until
        // onPostExecute sets one.
        new MenuLoadTask().execute("https://www.newsportal.example/json-feed/all-menu.json");
        //menu drawerlayout end
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new manager is created on each resume to ask for update info again;
        // UpdateInstallListener handles the answer on the main thread.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInstallListener(MainActivity.this, appUpdateManager));
    }

    public final void startUpdateCheck() {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateCheckListener(MainActivity.this, appUpdateManager));
    }

    /**
     * Swaps in a new HomeFragment and records the swap on the back stack, so every call, including
     * the one from onBackPressed, adds an entry.
     */
    public final void replaceContentFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction supportFragmentTransaction = supportFragmentManager.beginTransaction();
        HomeFragment contentFragment = new HomeFragment();
        supportFragmentTransaction.replace(R.id.homeFragmentId, contentFragment);
        // add the transaction to the back stack without a name
        if (!supportFragmentTransaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        supportFragmentTransaction.addToBackStack(null);
        supportFragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 1111 ends with anything other than RESULT_OK, the update check is started
        // again and the result code is logged.
        if (requestCode == 1111) {
            if (resultCode != RESULT_OK) {
                startUpdateCheck();
                Log.e("Update flow failed", "onActivityResult: Update flow failed! Result code: " + resultCode);
            } else {
                Toast.makeText(context, "onActivityResult: Update Successful!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * doInBackground fetches and parses off the main thread and fills categories. onPostExecute
     * then publishes the result on the main thread; it runs after every normal return from
     * doInBackground, including the early one.
     */
    public class MenuLoadTask extends AsyncTask<String, Void, Void> {
        public final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(String... param) {
            StreamReader streamReader = new StreamReader();
            String menuResponse = null;
            try {
                String sURL = param[0];
                URL url = new URL(sURL);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");

                InputStream in = new BufferedInputStream(httpURLConnection.getInputStream());
                // The text read from the stream is the JSON that is parsed below.
                menuResponse = streamReader.readStream(in);
                httpURLConnection.disconnect();
            } catch (
                    MalformedURLException e) {
                Log.e(StreamReader.TAG, "MalformedURLException: " + e.getMessage());
            } catch (
                    ProtocolException e) {
                Log.e(StreamReader.TAG, "ProtocolException: " + e.getMessage());
            } catch (
                    IOException e) {
                Log.e(StreamReader.TAG, "IOException: " + e.getMessage());
            } catch (
                    Exception e) {
                // Every failure here is only logged. menuResponse stays null, so the server-error
                // toast below is shown instead.
                Log.e(StreamReader.TAG, "Exception: " + e.getMessage());
            }

            if (menuResponse != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(menuResponse);
                } catch (JSONException e) {
                    // Toasts must be shown on the main thread, hence runOnUiThread. Returning here
                    // leaves categories empty, and onPostExecute still binds that empty menu.
                    runOnUiThread(new JsonErrorToast(MenuLoadTask.this, e));
                    return null;
                }
                try {
                    // Top-level groups sit in the "online" object under the keys "0" up to length
                    // minus one. For example, keys "0", "1" and "2" give three groups, and a
                    // missing index is skipped by the catch below.
                    final JSONObject items = (JSONObject) jsonObject.get("online");
                    int parentLength = items.length();
                    for (int k = 0; k < parentLength; k++) {
                        JSONObject menuJson = null;
                        try {
                            menuJson = items.getJSONObject(k + "");
                        } catch (Exception e) {
                            // entries that cannot be read are skipped
                            continue;
                        }

                        Feed category = new Feed();
                        // A missing name, url or id throws a JSONException that ends the whole
                        // loop in the outer catch, so the later groups and the two fixed groups
                        // are not added.
                        String cat_name = menuJson.getString("cat_name");
                        String data_url = menuJson.getString("data-url");
                        Integer cat_id = menuJson.getInt("id");

                        category.title = cat_name;
                        category.url = data_url;
                        category.pageNumber = cat_id;

                        // The whole "child" object is scanned for every group. Its values are
                        // arrays of entries that name their group through parent_id.
                        final JSONObject childMenu = (JSONObject) jsonObject.get("child");
                        Iterator<String> childKeys = childMenu.keys();
                        while (childKeys.hasNext()) {
                            String key = childKeys.next();
                            JSONObject childMenuJson = null;
                            try {
                                JSONArray jsonArray = (JSONArray) childMenu.get(key);
                                if (jsonArray.length() > 0) {
                                    // A new list is started for each non-empty array, so when two
                                    // arrays both hold children of this group, items ends up as
                                    // the list from the later array in keys() order.
                                    childCategories = new ArrayList<>();

                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        childMenuJson = jsonArray.getJSONObject(j);
                                        // cat_id is unboxed here because the other side is an int,
                                        // so this is a comparison of values.
                                        if (cat_id == childMenuJson.getInt("parent_id")) {
                                            String child_cat_name = childMenuJson.getString("cat_name");
                                            String child_data_url = childMenuJson.getString("data-url");

                                            Category childCategory = new Category();
                                            childCategory.name = child_cat_name;
                                            childCategory.slug = child_data_url;

                                            childCategories.add(childCategory);
                                        }
                                        // items is assigned only once a match exists; a group with
                                        // no matching child keeps whatever items Feed gives it by
                                        // default.
                                        if (childCategories.size() > 0) {
                                            category.items = childCategories;
                                        }
                                    }
                                }

                            } catch (JSONException s) {
                            }


                        }
                        categories.add(category);
                    }
                    // These fixed groups carry only a title and are reached only when every feed
                    // group was read without an uncaught error.
                    Feed pactsen = new Feed();
                    pactsen.title = "প্রচ্ছদ";
                    categories.add(0, pactsen);
                    Feed iepaper = new Feed();
                    iepaper.title = "ই-পেপার";
                    categories.add(1, iepaper);

                } catch (JSONException e) {
                    Log.d("", e.getMessage());
                }

            } else {
                // Reached when the download failed in any of the ways caught above.
                runOnUiThread(new ServerErrorToast(MenuLoadTask.this));
            }


            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            super.onPostExecute(param);
            // A new list filled from categories, so AppConfig.cardList and the drawer adapter hold
            // separate list objects that share the same Feed entries.
            AppConfig.cardList = new ArrayList<Feed>();
            AppConfig.cardList.addAll(categories);

            expandableList.setFastScrollEnabled(true);
            // Also runs after a failed download or parse, in which case the menu is empty.
            MenuAdapter adapter = new MenuAdapter(MainActivity.this, categories, expandableList, drawerLayout);
            expandableList.setAdapter(adapter);
            expandableList.setGroupIndicator(null);
            // Group clicks go to MainGroupClickListener, which is given the task rather than the
            // activity.
            expandableList.setOnGroupClickListener(new MainGroupClickListener(MenuLoadTask.this));

        }
    }

}
