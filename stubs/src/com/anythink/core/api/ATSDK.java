// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.api.ATSDK. Initialisation always succeeds here.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    static Context appContext;
    static boolean initialized;

    public static void init(Context context, String appId, String appKey) {
        if (context != null) appContext = context.getApplicationContext();
        initialized = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
    }

    /**
     * The custom network adapter that a placement's strategy names for each format. TopOn's
     * servers (or the local strategy asset) would send this; no strategy can be fetched here, so
     * each format names the app's own custom adapter class.
     */
    public static String customAdapterClass(String format) {
        switch (format) {
            case "interstitial": return "com.mitavio.sdk.api.toponCustom.InterstitialAdapter";
            case "rewardvideo": return "com.mitavio.sdk.api.toponCustom.RewardAdapter";
            case "splash": return "com.mitavio.sdk.api.toponCustom.SplashAdapter";
            case "banner": return "com.mitavio.sdk.api.toponCustom.BannerAdapter";
            case "native": return "com.mitavio.sdk.api.toponCustom.NativeAdapter";
            default: return null;
        }
    }
}
