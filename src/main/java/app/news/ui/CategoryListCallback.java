/*
 * Turns one category response into news items for a CategoryListFragment and shows them in the
 * fragment's list. onResponse keeps the raw body on the fragment and reparses it as a JSONObject
 * whose entries sit under the keys "0", "1" and so on. It builds a NewsItem from each complete
 * entry, appends it to the fragment's items, then sets a new PagedNewsAdapter and layout manager
 * on its recycler view. It reads the fragment's context, items and recyclerView, so those must be
 * set before the request is enqueued.
 */
package app.news.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonElement;

import app.news.adapters.PagedNewsAdapter;
import app.model.NewsItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListCallback implements Callback<JsonElement> {

    public final CategoryListFragment fragment;
    public CategoryListCallback(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

        // A status outside 200 to 299 does nothing here, so the list gets no adapter, the same as
        // in onFailure.
        if (response.isSuccessful()) {

            fragment.response = response.body();

            JSONObject jsonObjectData = null;
            // kept across iterations: a failed lookup reuses the previous entry
            // if it is not skipped, so the lookup's catch goes on to the next key
            JSONObject subObject = null;

            try {
                // The Gson tree is written back to text and parsed again with org.json, so that
                // the entries can be read by string key.
                jsonObjectData = new JSONObject(fragment.response.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // a body that is no JSON object is left like a failed call
                return;
            }

            // the last entry of the response is not a news item
            for(int i=0;i<jsonObjectData.length()-1;i++) {

                try {
                    // Keys run from "0" to length minus two. With keys "0", "1", "2" and one more
                    // entry, length is 4 and lookups are made for i 0, 1 and 2. An empty object
                    // gives a bound of minus one, so no lookup is made and an empty adapter is
                    // still set.
                    subObject = jsonObjectData.getJSONObject(i+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }

                try {

                    // If any of the eight fields is missing, this throws before the item is built,
                    // so the entry is dropped and parentCatId stays as it was.
                    String hl2 = subObject.getString("hl2");
                    String rpt = subObject.getString("rpt");
                    String img_url = subObject.getString("img_url");
                    String dtl = subObject.getString("dtl");
                    String entry_time = subObject.getString("entry_time");
                    String update_time = subObject.getString("update_time");
                    String dtl_url = subObject.getString("dtl_url");
                    int parent_cat_id = subObject.getInt("parent_cat_id");

                    fragment.parentCatId = parent_cat_id;

                    NewsItem newsItem = new NewsItem();

                    newsItem.title = hl2;
                    newsItem.reporter = rpt;
                    newsItem.imageUrl = img_url;
                    newsItem.details = dtl;
                    newsItem.entryTime = entry_time;
                    newsItem.updateTime = update_time;
                    newsItem.detailsUrl = dtl_url;
                    newsItem.pageNumber = fragment.parentCatId;

                    fragment.items.add(newsItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // This is the id of the last entry that parsed in full. If none parsed, parentCatId
            // keeps its earlier value, which is zero on a fresh fragment.
            String parent_cat_id = String.valueOf(fragment.parentCatId);

            PagedNewsAdapter adapter = new PagedNewsAdapter(fragment.context,fragment.items,fragment.title,parent_cat_id);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
            fragment.recyclerView.setLayoutManager(linearLayoutManager);
            fragment.recyclerView.setAdapter(adapter);

        }

    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {

    }
}
