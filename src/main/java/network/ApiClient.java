/*
 * Lazily builds one Retrofit instance with the fixed base URL and a Gson converter, and hands the
 * same instance to every caller.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit the app shares. Callbacks run on the main looper, as Retrofit does by itself
 * on a device.
 */
public class ApiClient {
    public static final String BASE_URL = "https://www.newsportal.example/";
    private static Retrofit retrofit;

    /**
     * Synchronized so that two first calls on different threads can't each build an instance.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Each callback is posted through a main-looper Handler, so a response reaches its
            // caller only when that looper runs.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
