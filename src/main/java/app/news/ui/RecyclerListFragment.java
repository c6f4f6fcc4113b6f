/*
 * Shows the archive list for one category id. On view creation it binds the recycler view, starts
 * an empty item list and enqueues fetchArchive with categoryId. RecyclerListCallback fills items
 * and sets the adapter when the reply comes. The public fields are the state that callback reads
 * and writes.
 */
package app.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import app.api.NewsService;
import app.model.NewsItem;
import network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import norvirio.newspaper.protidinersangbad.R;

public class RecyclerListFragment extends Fragment {

    public String title,categoryId;
    public RecyclerView recyclerView;
    public Context context;
    public List<NewsItem> items;
    public JsonElement response;

    public RecyclerListFragment() {
        // Required empty public constructor: the framework re-creates the fragment with it
    }

    /**
     * Both values are kept only in fields, not in the arguments bundle. An instance rebuilt
     * through the empty constructor has null title and categoryId.
     */
    public RecyclerListFragment(String title, String categoryId) {

        this.title = title;
        this.categoryId = categoryId;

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
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {

        context = getContext();

        //initialize views and variables
        recyclerView = itemView.findViewById(R.id.my_recycler_view_Id);

        // items and recyclerView are assigned before the request is sent, because the callback
        // uses both once it returns.
        items = new ArrayList<>();

        //Retrofit service is created and the response is handled in RecyclerListCallback
        ApiClient.getClient().create(NewsService.class).fetchArchive(categoryId).enqueue(new RecyclerListCallback(this));

    }
}
