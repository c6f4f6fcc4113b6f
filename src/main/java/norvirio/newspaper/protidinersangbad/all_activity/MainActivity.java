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

import androidx.appcompat.app.AlertController;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adapters.MenuAdapter;
import app.news.core.config.AppConfig;
import app.news.core.config.StreamReader;
import app.news.core.listeners.MainLogoClickListener;
import app.news.core.listeners.MenuGroupClickListener;
import app.news.core.listeners.ShowJsonErrorRunnable;
import app.news.core.listeners.ShowNetworkErrorRunnable;
import app.news.core.listeners.UpdateCheckListener;
import app.news.core.listeners.UpdateResumeListener;
import app.model.Category;
import app.model.Feed;
import app.news.ui.HomeFragment;

import b.b.c.e_2;
import b.b.c.f_2;
import b.b.c.q;
import b.m.a.k;

import c.b.a.b.a.h.o;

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

/**
 * Home screen. It hosts HomeFragment, loads the drawer menu from a JSON feed, and checks for app
 * updates on create and on every resume.
 */
public class MainActivity extends f_2 {
    public DrawerLayout drawerLayout;
    public b.b.c.b_2 drawerToggle;
    public ArrayList<Feed> categories;
    public ArrayList<Category> childCategories;
    public Context context;
    public ImageView logoImage;
    public ExpandableListView expandableList;

    {
        childCategories = new ArrayList<>();
        categories = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless AppConfig.backExitEnabled is set. exitPromptAllowed is cleared
        // before the prompt is built, so repeated presses cannot stack prompts.
        if (AppConfig.backExitEnabled) {
            if (AppConfig.exitPromptAllowed) {
                AppConfig.exitPromptAllowed = false;
                BackPressHandler.handle();
                // The home fragment is put back before the prompt appears.
                replaceContentFragment();

                e_2.a_2 alert = new e_2.a_2(this);
                AlertController.b_2 params = alert.a;
                params.f = "আপনি কি বাহির হতে চান?";
                params.k = false;
                params.g = "হ্যাঁ?";
                // This listener ends every activity in the task through finishAffinity().
                params.h = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                };
                params.i = "না";
                // This listener only re-enables the prompt. The screen stays as it is.
                params.j = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfig.exitPromptAllowed = true;
                    }
                };

                e_2 alertDialog = alert.a();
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
        r().e(false);
        // show the custom action bar view
        r().d(16);
        ((q) r()).g.r(actionBarView);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        ((q) r()).f.setPrimaryBackground(drawable);
        r().c(true);

        getWindow().setStatusBarColor(getColor(R.color.colorDark));
        getWindow().setNavigationBarColor(getColor(R.color.colorDark));

        expandableList = (ExpandableListView) findViewById(R.id.expandable_list);
        logoImage = (ImageView) findViewById(R.id.actionBarLogo_IvId);
        logoImage.setOnClickListener(new MainLogoClickListener(MainActivity.this));

        // The update check starts before the content and menu are set up. UpdateCheckListener
        // handles the result.
        startUpdateCheck();

        replaceContentFragment();

        //menu drawerlayout start
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new b.b.c.b_2(MainActivity.this, drawerLayout, R.string.Open, R.string.Close);
        drawerLayout.a(drawerToggle);

        final b.b.c.b_2 toggle = drawerToggle;
        toggle.f = new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.r(Gravity.START);
            }
        };
        toggle.g();

        // The menu is fetched off the main thread. The drawer adapter is only set in
        // onPostExecute.
        new MenuLoadTask().execute("https://www.newsportal.example/json-feed/all-menu.json");
        //menu drawerlayout end
    }

    @Override
    public void onResume() {
        super.onResume();
        final c.b.a.b.a.a.b_2 appUpdateManager = c.b.a.a.a_2.g(context);
        o appUpdateInfo = appUpdateManager.a();
        // Update info is queried again on each resume and handled by UpdateResumeListener,
        // separately from the check in onCreate.
        appUpdateInfo.b(c.b.a.b.a.h.d_2.a, new UpdateResumeListener(MainActivity.this, appUpdateManager));
    }

    public final void startUpdateCheck() {
        final c.b.a.b.a.a.b_2 appUpdateManager = c.b.a.a.a_2.g(context);
        o appUpdateInfo = appUpdateManager.a();
        appUpdateInfo.b(c.b.a.b.a.h.d_2.a, new UpdateCheckListener(MainActivity.this, appUpdateManager));
    }

    public final void replaceContentFragment() {
        k supportFragmentManager = (k) m();
        b.m.a.a_2 supportFragmentTransaction = new b.m.a.a_2(supportFragmentManager);
        HomeFragment contentFragment = new HomeFragment();
        supportFragmentTransaction.d(R.id.changableFrame, contentFragment, null, 2);
        // add the transaction to the back stack without a name
        if (!supportFragmentTransaction.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        supportFragmentTransaction.h = true;
        supportFragmentTransaction.j = null;
        supportFragmentTransaction.h();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled. A non-OK result restarts the update check and logs
        // the code. RESULT_OK shows a toast.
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
        if (drawerToggle.e(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class MenuLoadTask extends AsyncTask<String, Void, Void> {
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
                Log.e(StreamReader.TAG, "Exception: " + e.getMessage());
            }

            if (menuResponse != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(menuResponse);
                } catch (JSONException e) {
                    runOnUiThread(new ShowJsonErrorRunnable(MenuLoadTask.this, e));
                    return null;
                }
                try {
                    final JSONObject items = (JSONObject) jsonObject.get("online");
                    int parentLength = items.length();
                    // Entries under "online" are read by index keys "0" to length-1. An unreadable
                    // key is skipped. A readable entry missing cat_name, data-url or id throws to
                    // the outer catch, which ends the loop before the fixed entries are added.
                    for (int k = 0; k < parentLength; k++) {
                        JSONObject menuJson = null;
                        try {
                            menuJson = items.getJSONObject(k + "");
                        } catch (Exception e) {
                            // entries that cannot be read are skipped
                            continue;
                        }

                        Feed category = new Feed();
                        String cat_name = menuJson.getString("cat_name");
                        String data_url = menuJson.getString("data-url");
                        Integer cat_id = menuJson.getInt("id");

                        category.name = cat_name;
                        category.dataUrl = data_url;
                        category.id = cat_id;

                        // Children come from the top-level "child" object, scanned in full for
                        // every parent. An entry is kept when its parent_id equals this parent's
                        // id. For example, parent id 5 collects every child with parent_id 5.
                        final JSONObject childMenu = (JSONObject) jsonObject.get("child");
                        Iterator<String> childKeys = childMenu.keys();
                        while (childKeys.hasNext()) {
                            String key = childKeys.next();
                            JSONObject childMenuJson = null;
                            try {
                                JSONArray jsonArray = (JSONArray) childMenu.get(key);
                                if (jsonArray.length() > 0) {
                                    // Each non-empty array starts a new list, and children is set
                                    // only once that list has a match. If several arrays hold
                                    // matches for one parent, the last such array wins.
                                    childCategories = new ArrayList<>();

                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        childMenuJson = jsonArray.getJSONObject(j);
                                        if (cat_id == childMenuJson.getInt("parent_id")) {
                                            String child_cat_name = childMenuJson.getString("cat_name");
                                            String child_data_url = childMenuJson.getString("data-url");

                                            Category childCategory = new Category();
                                            childCategory.name = child_cat_name;
                                            childCategory.dataUrl = child_data_url;

                                            childCategories.add(childCategory);
                                        }
                                        if (childCategories.size() > 0) {
                                            category.children = childCategories;
                                        }
                                    }
                                }

                            } catch (JSONException s) {
                            }


                        }
                        categories.add(category);
                    }
                    // The two fixed entries have no dataUrl or id. They are inserted at indexes 0
                    // and 1, so feed categories start at index 2.
                    Feed pactsen = new Feed();
                    pactsen.name = "প্রচ্ছদ";
                    categories.add(0, pactsen);
                    Feed iepaper = new Feed();
                    iepaper.name = "ই-পেপার";
                    categories.add(1, iepaper);

                } catch (JSONException e) {
                    Log.d("", e.getMessage());
                }

            } else {
                runOnUiThread(new ShowNetworkErrorRunnable(MenuLoadTask.this));
            }


            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            super.onPostExecute(param);
            // A separate list is stored in AppConfig.menuItems, the list the other screens pass to
            // their own MenuAdapter.
            AppConfig.menuItems = new ArrayList<Feed>();
            AppConfig.menuItems.addAll(categories);

            expandableList.setFastScrollEnabled(true);
            MenuAdapter adapter = new MenuAdapter(MainActivity.this, categories, expandableList, drawerLayout);
            expandableList.setAdapter(adapter);
            expandableList.setGroupIndicator(null);
            expandableList.setOnGroupClickListener(new MenuGroupClickListener(MenuLoadTask.this));

        }
    }

}
