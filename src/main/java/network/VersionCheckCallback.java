/*
 * Interprets the server's JSON reply to a request sent by HttpHelper: a code field of 0 triggers
 * callback.onStart, while any other code, an unreadable reply or a transport failure triggers
 * onResult(false).
 */
package network;

import adsdk.Callback;
import adsdk.SdkConfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.j_2;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class VersionCheckCallback implements okhttp3.Callback {
    public final Callback callback;
    public final Context context;

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        ResponseBody body = response.body();
        try {
            String responseStr = body.string();
            // The lenient Gson stored in j_2.n is created on first use and reused afterwards;
            // lenient parsing tolerates slightly malformed JSON.
            if (j_2.n == null) {
                j_2.n = new GsonBuilder().setLenient().create();
            }
            // A reply without a code field makes get return null, and the resulting exception is
            // caught below, reporting false.
            int status = j_2.n.fromJson(responseStr, JsonObject.class).get("code").getAsInt();
            SdkConfig config = SdkConfig.instance;
            if (status == 0) {
                callback.onStart();
            } else {
                callback.onResult(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            callback.onResult(false);
            SdkConfig config = SdkConfig.instance;
        }
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException exception) {
        SdkConfig config = SdkConfig.instance;
        this.callback.onResult(false);
    }

    public VersionCheckCallback(Callback callback, Context context, int count) {
        this.callback = callback;
        this.context = context;
    }
}
