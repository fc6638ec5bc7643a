package adsdk;

import android.widget.Toast;

import androidx.collection.ArraySet;

import java.util.TimeZone;

/**
 * Process-wide settings read by AdSdk.init; they must be filled in before that call.
 */
public final class SdkConfig {
    public static final SdkConfig instance = new SdkConfig();
    /**
     * Fully qualified activity class names. ModuleRunnable and onActivityEvent compare against
     * Class.getName().
     */
    public final ArraySet excludedActivities;
    public String afKey;
    public String appKey;
    public int appId;
    public listener.SdkCallback callback;
    public String channel;
    public String language;
    public String sdkVersion;
    public TimeZone timeZone;
    public String serverUrl;

    public SdkConfig() {
        this.timeZone = TimeZone.getTimeZone("GMT-5");
        this.excludedActivities = new ArraySet();
    }

    /**
     * Toast duration 1 is LENGTH_LONG. Any failure, such as a thread without a looper, is
     * swallowed so reporting never throws.
     */
    public static void showError(String message) {
        try {
            Toast.makeText(AdSdk.instance.appContext, message, 1).show();
            new IllegalArgumentException(message).printStackTrace();
        } catch (Throwable ignored) {
        }
    }
}
