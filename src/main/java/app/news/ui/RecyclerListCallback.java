/*
 * Fills a RecyclerListFragment with the archive entries of one response. onResponse stores the
 * body in fragment.response and reparses it as a JSONObject keyed "0", "1" and so on. It builds a
 * NewsItem from each complete entry into fragment.items, then sets an ImageTitleAdapter, given the
 * fragment's title, and a linear layout manager on its recyclerView. Those fragment fields are
 * assigned in onViewCreated before the request is enqueued.
 */
package app.news.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonElement;

import app.news.adapters.ImageTitleAdapter;
import app.model.NewsItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerListCallback implements Callback<JsonElement> {

    public final RecyclerListFragment fragment;
    public RecyclerListCallback(RecyclerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

        // Only a status from 200 to 299 is handled. Anything else, like a failure reaching
        // onFailure, leaves the list without an adapter.
        if (response.isSuccessful()) {

            fragment.response = response.body();

            JSONObject jsonObjectData = null;
            // kept across iterations: a failed lookup reuses the previous entry
            // if it is not skipped, so the lookup's catch goes on to the next key
            JSONObject subObject = null;

            try {
                jsonObjectData = new JSONObject(fragment.response.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // a body that is no JSON object is left like a failed call
                return;
            }

            // Unlike CategoryListCallback, every entry counts here: for length 3, keys "0", "1"
            // and "2" are read. With keys "0" and "5", length is 2, so the lookup of "1" fails and
            // "5" is never read.
            for(int i=0;i<jsonObjectData.length();i++) {

                try {
                    subObject = jsonObjectData.getJSONObject(i+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }

                try {

                    // An entry missing any of the seven fields is skipped whole, and the rest of
                    // the loop goes on.
                    String hl2 = subObject.getString("hl2");
                    String rpt = subObject.getString("rpt");
                    String img_url = subObject.getString("img_url");
                    String dtl = subObject.getString("dtl");
                    String entry_time = subObject.getString("entry_time");
                    String update_time = subObject.getString("update_time");
                    String dtl_url = subObject.getString("dtl_url");

                    NewsItem newsItem = new NewsItem();

                    newsItem.title = hl2;
                    newsItem.reporter = rpt;
                    newsItem.imageUrl = img_url;
                    newsItem.details = dtl;
                    newsItem.entryTime = entry_time;
                    newsItem.updateTime = update_time;
                    newsItem.detailsUrl = dtl_url;

                    fragment.items.add(newsItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The adapter is set even when nothing parsed, so an empty list replaces any earlier
            // adapter.
            ImageTitleAdapter adapter = new ImageTitleAdapter(fragment.context,fragment.items,fragment.title, 5);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
            fragment.recyclerView.setLayoutManager(linearLayoutManager);
            fragment.recyclerView.setAdapter(adapter);

        }

    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {

    }
}
