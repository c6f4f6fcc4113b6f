/*
 * Handles the response to one page request from PagedNewsAdapter. It turns each numbered JSON
 * entry into a NewsItem and appends them to the adapter's items, then increments page and
 * refreshes the list. The adapter's progress dialog is dismissed on every outcome, which lets the
 * adapter send its next request.
 */
package app.news.adapters;

import android.util.Log;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.NewsItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPageCallback implements Callback<JsonObject> {

    public final PagedNewsAdapter owner;

    public NewsPageCallback(PagedNewsAdapter categoryNewsAdapter) {
        this.owner = categoryNewsAdapter;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // A non-success status skips parsing and leaves page as it was, so the same page is
        // requested on the next bind of the last item.
        if (response.isSuccessful()) {


            owner.response = response.body();
            Log.e("moredata", "onResponse: " + owner.response.size());
            // A body with one member or none is treated as empty, and page isn't advanced.
            if (owner.response.size() > 1) {
                JSONObject json = null;
                JSONObject json2 = null;
                // The Gson body is written to a string and parsed again with org.json to read
                // entries by key.
                String string = owner.response.toString();
                try {
                    json = new JSONObject(string);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }

                // items are keyed "0", "1", ...; the last key is not an item
                for (int index = 0; index < json.length() - 1; index++) {
                    try {

                        json2 = json.getJSONObject("" + index);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        // an entry that is missing or no object is skipped
                        continue;
                    }


                    // A missing field makes getString throw, which drops only this item and goes
                    // on with the next.
                    try {
                        String title = json2.getString("hl2");
                        String description = json2.getString("rpt");
                        String img_url = json2.getString("img_url");
                        String meta_key = json2.getString("dtl");
                        String create_date = json2.getString("entry_time");
                        String update_date = json2.getString("update_time");
                        String detailsUrl = json2.getString("dtl_url");
                        NewsItem jatiyoItem = new NewsItem();
                        jatiyoItem.title = title;
                        jatiyoItem.reporter = description;
                        jatiyoItem.imageUrl = img_url;
                        jatiyoItem.details = meta_key;
                        jatiyoItem.entryTime = create_date;
                        jatiyoItem.updateTime = update_date;
                        jatiyoItem.detailsUrl  = detailsUrl;

                        owner.pendingItems.add(jatiyoItem);


                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                }
                // Page advances once per parsed body, even if none of its entries yielded an item.
                owner.page++;

                owner.items.addAll(owner.pendingItems);
                owner.pendingItems = new ArrayList<>();

                // A full refresh, because an unknown number of rows was appended.
                owner.notifyDataSetChanged();
            }

        }
        // Runs after both the success and non-success paths, so the adapter's guard finds no
        // showing dialog.
        owner.progressDialog.dismiss();


    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        owner.progressDialog.dismiss();
    }
}
