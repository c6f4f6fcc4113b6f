/*
 * Shows the news list of one category. When its view is created it may first show a progress
 * dialog that closes itself after two seconds. It then binds the recycler view, starts an empty
 * item list and enqueues fetchUrl with subtitle; CategoryListCallback later fills items and sets
 * the adapter. The public fields are the shared state that the callback reads and writes.
 */
package app.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import app.api.NewsService;
import app.viewer.AppConfig;
import app.model.NewsItem;
import network.ApiClient;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import norvirio.newspaper.protidinersangbad.R;

public class CategoryListFragment extends Fragment {

    public String title,subtitle;
    public int parentCatId;
    public RecyclerView recyclerView;
    public Context context;
    public List<NewsItem> items;
    public JsonElement response;

    public CategoryListFragment() {
        // Required empty public constructor: the framework re-creates the fragment with it
    }

    /**
     * title and subtitle are kept only in fields, not in the arguments bundle. An instance rebuilt
     * through the empty constructor therefore has both null and would pass null to fetchUrl.
     */
    public CategoryListFragment(String title, String subtitle) {

        this.title = title;
        this.subtitle = subtitle;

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
        return inflater.inflate(R.layout.fragment_two, container, false);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {

        context = getContext();

        AppConfig.visited = true;

        if (AppConfig.showDialog) {

            View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // not cancelable
            builder.setCancelable(false);
            builder.setView(dialogView);

            AlertDialog dialog = builder.create();
            dialog.show();

            // The Handler is bound to the looper of the calling thread, here the main thread, so
            // the dismiss runs there 2000 ms later. The user cannot cancel the dialog, so this
            // post is what closes it.
            Handler handler = new Handler();
            handler.postDelayed(new DismissDialogRunnable(CategoryListFragment.this, dialog), 2000);
        }

        //initialize views and variables
        recyclerView = itemView.findViewById(R.id.my_recycler_view_Id);

        // items and recyclerView must be assigned before the request is enqueued, because the
        // callback appends to items and sets the adapter on recyclerView when the response
        // arrives.
        items = new ArrayList<>();

        //Retrofit service is created and the response is handled in CategoryListCallback
        ApiClient.getClient().create(NewsService.class).fetchUrl(subtitle).enqueue(new CategoryListCallback(this));

    }
}
