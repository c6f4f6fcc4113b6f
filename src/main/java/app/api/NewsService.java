/*
 * Declares the Retrofit endpoints that fetch news as JSON. Five fixed feed paths resolve against
 * the configured base URL, and the other methods take their address when called. Each method
 * returns an unexecuted Call, which the caller must run or enqueue.
 */
package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface NewsService {

    @GET("json-feed/national.json")
    Call<JsonElement> fetchNational();

    @GET("json-feed/sports.json")
    Call<JsonElement> fetchSports();

    @GET("json-feed/entertainment.json")
    Call<JsonElement> fetchEntertainment();

    @GET("json-feed/politics.json")
    Call<JsonElement> fetchPolitics();

    @GET("json-feed/lead-news.json")
    Call<JsonElement> fetchLeadNews();

    /**
     * With encoded set to true, the path value is inserted without escaping, so it may carry its
     * own slashes and query text.
     */
    @GET("{fullUrl}")
    Call<JsonElement> fetchEncodedUrl(
            @Path(value = "fullUrl", encoded = true)
                    String fullUrl
    );

    @GET
    Call<JsonElement> fetchUrl(
            @Url String url
    );

    @GET
    Call<JsonObject> fetchPage(
            @Url String url
    );

    @GET
    Call<JsonElement> fetchArchive(
            @Url String url
    );

}
