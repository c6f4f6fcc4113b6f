package app.news.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.NewsService;
import app.model.NewsItem;
import app.news.adapters.TopNewsAdapter2;
import app.viewer.AppConfig;

import network.ApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the lead news response into items, then chains the other list requests.
 */
public class NewsLoadCallback implements Callback<JsonElement> {
    public final FrontPageFragment home;

    public NewsLoadCallback(FrontPageFragment frontPageFragment) {
        this.home = frontPageFragment;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // Nothing happens unless response.a() is true; the progress dialog then stays shown.
        // So that it does not, an unsuccessful answer goes to onFailure first.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
        }
        if (response.isSuccessful()) {
            home.leadAdapter = response.body();
            // The body's string form is parsed as one JSON object keyed "0", "1", and so on.
            String jsonString = home.leadAdapter.toString();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                // a body that is no JSON object is a failure too
                onFailure(call, e);
                return;
            }
            // Kept across iterations: a failed lookup reuses the previous entry
            // if it is not skipped, so the lookup's catch goes on to the next key
            JSONObject json = null;
            // Keys must run consecutively from "0"; with three entries, "0" to "2" are read.
            for (int i = 0; i < jsonObject.length(); i++) {
                try {
                    json = jsonObject.getJSONObject("" + i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }

                try {
                    // A missing field throws, and that entry is skipped after logging.
                    String topicTitle = json.getString("hl2");
                    String reporter = json.getString("rpt");
                    String topicCardUrl = json.getString("img_url");
                    String topicDetails = json.getString("dtl");
                    String entryTime = json.getString("entry_time");
                    String updateTime = json.getString("update_time");
                    String detailsUrl = json.getString("dtl_url");

                    NewsItem item = new NewsItem();
                    item.title = topicTitle;
                    item.reporter = reporter;
                    item.imageUrl = topicCardUrl;
                    item.details = topicDetails;
                    item.entryTime = entryTime;
                    item.updateTime = updateTime;
                    item.detailsUrl = detailsUrl;

                    home.leadNews.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Issued only after the lead list is parsed and only on a response where a() is true.
            ApiClient.getClient().create(NewsService.class).fetchPolitics()
                    .enqueue(new FourthListCallback(home));
            ApiClient.getClient().create(NewsService.class).fetchEntertainment()
                    .enqueue(new ThirdListCallback(home));
            ApiClient.getClient().create(NewsService.class).fetchNational()
                    .enqueue(new FirstListCallback(home));
            ApiClient.getClient().create(NewsService.class).fetchSports()
                    .enqueue(new SecondListCallback(home));

            // Same flag that guarded showing the dialog, so a dialog is dismissed only if one was
            // shown.
            if (AppConfig.showProgress)
                home.progressDialog.dismiss();
            // The adapter is built after all items are added, so it sees the complete lead list.
            TopNewsAdapter2 adapter = new TopNewsAdapter2(home.context, home.leadNews);
            LinearLayoutManager layoutManager = new LinearLayoutManager(home.getContext());
            home.leadRecycler.setLayoutManager(layoutManager);
            home.leadRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        // Goes on as with an empty lead list: the dialog closes and the other lists still load.
        onResponse(call, Response.success(new JsonObject()));
    }
}
