// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerLib: no attribution server is reached. start() succeeds and reports
// an organic install to the conversion listener (or the campaign a test sets in campaignForTests); events are recorded
// as log lines; the AppsFlyer id is made on the device and kept.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** Only a test sets it: the conversion data then reports a non-organic install of this campaign and id. */
    public static volatile String[] campaignForTests;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AppsFlyerConversionListener conversionListener;
    private volatile boolean debugLog;
    private volatile boolean waitForCustomerUserId;
    private volatile String customerUserId;
    private volatile String appsFlyerUid;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /**
     * Only the listener is kept here; devKey and context are ignored.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.conversionListener = conversionListener;
        return this;
    }

    public void waitForCustomerUserId(boolean wait) {
        this.waitForCustomerUserId = wait;
    }

    /**
     * This stub stores the id but never sends it anywhere.
     */
    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    /**
     * This stub ignores the waitForCustomerUserId flag and posts the callbacks at once, whereas
     * AppsFlyer holds start back until setCustomerUserId is called while waiting is on.
     */
    public void start(Context context, String devKey, AppsFlyerRequestListener requestListener) {
        mainHandler.post(() -> {
            if (requestListener != null) {
                requestListener.onSuccess();
            }
            AppsFlyerConversionListener listener = conversionListener;
            if (listener != null) {
                Map<String, Object> data = new HashMap<>();
                String[] campaign = campaignForTests;
                data.put("af_status", campaign == null ? "Organic" : "Non-organic");
                if (campaign != null) {
                    data.put("media_source", "stand-in");
                    data.put("campaign", campaign[0]);
                    data.put("campaign_id", campaign[1]);
                }
                data.put("is_first_launch", true);
                listener.onConversionDataSuccess(data);
            }
        });
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + (eventValues == null ? "{}" : eventValues.toString()));
    }

    /**
     * This stub only writes the token to the log in debug mode, whereas AppsFlyer sends it to its
     * servers for uninstall measurement.
     */
    public void updateServerUninstallToken(Context context, String token) {
        if (debugLog) {
            Log.d(TAG, "uninstall token " + token);
        }
    }

    public String getAppsFlyerUID(Context context) {
        synchronized (this) {
            if (appsFlyerUid == null) {
                SharedPreferences prefs = context.getSharedPreferences("appsflyer_standin", Context.MODE_PRIVATE);
                appsFlyerUid = prefs.getString("uid", null);
                if (appsFlyerUid == null) {
                    appsFlyerUid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
                    prefs.edit().putString("uid", appsFlyerUid).apply();
                }
            }
            return appsFlyerUid;
        }
    }
}
