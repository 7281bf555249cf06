/*
 * Keeps the server's JSON answer in the "data_center" preferences, together with the time it was
 * stored, and requestWithCheck uses that pair to decide whether to ask again. The fetch runs on a
 * new thread and its result comes back to the main thread. There onAnswer stores it only if parse
 * accepts it, then sends RD_LOAD_SUCCESS_ACTION locally. The getters parse the stored string on
 * each call.
 */
package com.bralerix.plugin.managers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ikeyboard.theme.dead_head.R;
import com.bralerix.plugin.kika.model.app.Item;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommendation data: the preview themes and the recommended themes, as the recommendation
 * server (at R.string.recommend_server_url) answers. The last good answer is kept across starts and
 * asked for again only when missing or stale.
 */
public class DataCenter {
    /**
     * Sent through LocalBroadcastManager after each stored answer, so only receivers registered
     * with the local manager hear it. It carries no extras.
     */
    public static final String RD_LOAD_SUCCESS_ACTION = "com.bralerix.plugin.RD_LOAD_SUCCESS";

    /**
     * One day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    private static final long STALE_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String KEY_DATA = "recommend_data";
    private static final String KEY_TIME = "recommend_time";

    private static final DataCenter sInstance = new DataCenter();

    private final Gson mGson = new Gson();

    /** The server's answer. */
    static class RecommendData {
        List<Item> preview;
        List<Item> recommend;
    }

    public static DataCenter getInstance() {
        return sInstance;
    }

    public Gson getGson() {
        return mGson;
    }

    /** Asks the server off the main thread unless the kept answer is fresh. */
    public void requestWithCheck() {
        SharedPreferences preferences = preferences();
        // Only answers that parsed are kept, so a kept answer needs no parsing to count.
        if (preferences.contains(KEY_DATA)
                && System.currentTimeMillis() - preferences.getLong(KEY_TIME, 0) < STALE_MILLIS) {
            // For example, an answer stored 10 hours ago gives 36,000,000 < 86,400,000, so no
            // request is made. KEY_DATA and KEY_TIME are only written together.
            return;
        }
        final String url = App.getContext().getString(R.string.recommend_server_url);
        // Bound to the main looper, so onAnswer, which writes preferences and broadcasts, runs on
        // the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json = fetch(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(json);
                    }
                });
            }
        }).start();
    }

    public List<Item> getPreviewRecommendData() {
        RecommendData data = readData();
        // A new list on each call, so a caller may sort or trim it without affecting other
        // callers.
        return data == null ? null : new ArrayList<>(data.preview);
    }

    public List<Item> getThemeRecommendData() {
        RecommendData data = readData();
        return data == null ? null : new ArrayList<>(data.recommend);
    }

    private void onAnswer(String json) {
        // A failed fetch gives null and a malformed answer fails parse, so neither replaces the
        // kept answer or its time. The next requestWithCheck then asks again.
        if (parse(json) == null) {
            return;
        }
        preferences().edit().putString(KEY_DATA, json).putLong(KEY_TIME, System.currentTimeMillis()).apply();
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(RD_LOAD_SUCCESS_ACTION));
    }

    private RecommendData readData() {
        return parse(preferences().getString(KEY_DATA, null));
    }

    private RecommendData parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            RecommendData data = mGson.fromJson(json, RecommendData.class);
            // An answer missing either list counts as unusable, so the getters never copy a null
            // list.
            return data != null && data.preview != null && data.recommend != null ? data : null;
        } catch (JsonParseException e) {
            Log.w("DataCenter", "malformed answer", e);
            return null;
        }
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status but 200 yields null, which onAnswer treats as a failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w("DataCenter", "request failed", e);
            return null;
        }
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("data_center", 0);
    }
}
