/*
 * Builds a GET URL from the server base, a path, name/value pairs and the logged-in token. It
 * fetches that URL on a shared thread pool and reports the outcome on the main thread through
 * Callback. A reply succeeds only when its "code" field is 0, and onSuccess then gets its "data"
 * object. Otherwise onFailure gets the reply's "msg", or "Network error" when the request, the
 * read or the JSON parse throws. Because of this, callers may touch views inside either callback
 * method.
 */
package com.evvolix.shoppingguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shop server's client: sends a request on a background thread and hands the reply's data, or the
 * failure, back on the main thread. The server's address is the string resource shop_server_url, which
 * the system property shop.server overrides. The logged-in user's token goes with each request.
 */
public class ApiClient {

    /**
     * One of the two methods runs per request, on the main thread, after the request has finished.
     */
    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(String message);
    }

    /**
     * A cached pool gives each concurrent request a thread and reuses idle threads for later
     * requests.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * The Handler is bound to the main looper, so results are posted to the UI thread whichever
     * pool thread ran the request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param params names and values, in turn
     */
    public static void get(Context context, String path, final Callback callback, Object... params) {
        // The base address comes first, then the path, then '?' to start the query. For example,
        // get(ctx, "brands", cb, "cid", 5) with token "t" gives base + "brands?cid=5&token=t".
        StringBuilder url = new StringBuilder(System.getProperty("shop.server",
                context.getString(R.string.shop_server_url))).append(path).append('?');
        try {
            for (int i = 0; i < params.length; i += 2) {
                // Names are appended as given and only values are URL-encoded. Each pair ends with
                // '&' so the token can follow.
                url.append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8")).append('&');
            }
            // Without a token the URL ends with the last '&', or with the bare '?' when there are
            // no params.
            String token = LoginChecker.getToken(context);
            if (token != null) {
                url.append("token=").append(URLEncoder.encode(token, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // The platform always supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        final String address = url.toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                String error;
                try {
                    // A non-zero code becomes a failure carrying the server's msg. A missing code
                    // or msg throws a JSONException, which the catch below reports as a network
                    // error.
                    reply = new JSONObject(fetch(address));
                    error = reply.getInt("code") == 0 ? null : reply.getString("msg");
                } catch (Exception e) {
                    LogUtil.error("ApiClient-" + address + "-->" + e);
                    error = "Network error";
                }
                // On success data can still be null when the reply has no "data" object, and the
                // callback receives it as is.
                final JSONObject data = reply == null ? null : reply.optJSONObject("data");
                // A null message is the success signal checked on the main thread.
                final String message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the whole response body as UTF-8 text. For an HTTP status of 400 or above,
     * getInputStream throws, and get() reports that as "Network error".
     */
    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // The connection gets 5 s to connect and 10 s per read; going past either limit throws.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        // The stream is closed by try-with-resources, and the connection is disconnected in
        // finally even when reading fails.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
