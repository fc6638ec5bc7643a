/*
 * Posts a JSON payload built by a RequestSigner to the configured server and reports the outcome
 * through a Callback. sendRequest checks connectivity, resolves the server address from SdkConfig
 * or a stored preference, and enqueues the call on a shared OkHttpClient. VersionCheckCallback
 * then handles the asynchronous reply. The client is created lazily once and reused by every later
 * request.
 */
package network;

import adsdk.Callback;
import adsdk.RequestSigner;
import adsdk.SdkConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import common.Clock2;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.Prefs;

import java.util.concurrent.TimeUnit;

public final class HttpHelper {
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    /**
     * volatile so the double-checked lock in getClient hands other threads a fully built client.
     */
    public static volatile OkHttpClient client = null;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpHelper.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Every request passes through the Clock2 interceptor; connect gets 15
                    // seconds, reads and writes 60.
                    builder.addInterceptor(Clock2.instance);
                    builder.connectTimeout(15, TimeUnit.SECONDS);
                    builder.writeTimeout(60, TimeUnit.SECONDS);
                    builder.readTimeout(60, TimeUnit.SECONDS);
                    client = new OkHttpClient(builder);
                }
            }
        }
        return client;
    }

    public static void sendRequest(Context context, @NonNull RequestSigner requestSigner, @NonNull Callback callback) {
        // With no active network the callback gets onResult(true) at once and nothing is sent; a
        // null context skips this check entirely.
        if (context != null && !isNetworkAvailable(context)) {
            callback.onResult(true);
            return;
        }

        int count = 0;

        // Stays 0 when no params are cached; the count is passed on to VersionCheckCallback.
        if (requestSigner.cachedParams != null) {
            count = requestSigner.cachedParams.size();
        }

        VersionCheckCallback callbackHandler = new VersionCheckCallback(callback, context, count);
        try {
            String params = requestSigner.buildParams(context);
            SdkConfig config = SdkConfig.instance;

            String urls = config.serverUrl;
            // The preference is read only while SdkConfig.serverUrl is null; the result is stored
            // there, so later calls skip the lookup.
            if (urls == null) {
                urls = Prefs.getString("Aq821A7c", "");
                config.serverUrl = urls;
            }

            OkHttpClient client = getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(app.network.Backend.url(urls));
            RequestBody body = RequestBody.create(jsonMediaType, params);
            builder.post(body);
            builder.header("Content-Encoding", "gzip");
            // enqueue returns immediately; the outcome arrives later on an OkHttp thread through
            // callbackHandler.
            client.newCall(builder.build()).enqueue(callbackHandler);

        } catch (Exception e) {
            // Any exception while building or enqueuing reports onResult(false) synchronously to
            // the caller.
            e.printStackTrace();
            SdkConfig config = SdkConfig.instance;
            callback.onResult(false);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable;
        try {
            // A network counts only if an active one exists and reports isAvailable; any thrown
            // error, such as a missing service, yields false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            if (!(activeNetworkInfo == null || !activeNetworkInfo
                    .isAvailable())) {
                networkAvailable = true;
            } else {
                networkAvailable = false;
            }
            return networkAvailable;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
