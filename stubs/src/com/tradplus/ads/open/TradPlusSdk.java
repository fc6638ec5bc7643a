// Stand-in for TradPlus SDK: com.tradplus.ads.open.TradPlusSdk. Initialisation always succeeds
// (the init listener is called on the main Looper).
package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TradPlusSdk {
    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;
    private static final Map<String, Object> settingDataParam = new HashMap<>();
    private static boolean initialized;

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        initialized = true;
        final TradPlusInitListener listener = initListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitSuccess();
        });
    }

    public static void setSettingDataParam(Map<String, Object> params) {
        if (params != null) settingDataParam.putAll(params);
    }

    /**
     * The custom network adapter that a unit's configuration names for each format. TradPlus's
     * servers (or the unit's default config) would send this; none can be fetched here, so each
     * format names the app's own custom adapter class.
     */
    public static String customAdapterClass(String format) {
        switch (format) {
            case "interstitial": return "com.mitavio.sdk.api.tradplusCustom.InterstitialAdapter";
            case "reward": return "com.mitavio.sdk.api.tradplusCustom.RewardAdapter";
            case "splash": return "com.mitavio.sdk.api.tradplusCustom.SplashAdapter";
            case "banner": return "com.mitavio.sdk.api.tradplusCustom.BannerAdapter";
            case "native": return "com.mitavio.sdk.api.tradplusCustom.NativeAdapter";
            default: return null;
        }
    }
}
