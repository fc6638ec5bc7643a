// Stand-in for TradPlus SDK: com.tradplus.ads.base.util.PrivacyDataInfo (device facts).
package com.tradplus.ads.base.util;

import android.os.Build;

public class PrivacyDataInfo {
    private static final PrivacyDataInfo INSTANCE = new PrivacyDataInfo();

    public static PrivacyDataInfo getInstance() {
        return INSTANCE;
    }

    /** The Android API level. */
    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }
}
