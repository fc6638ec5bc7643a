// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.init.PAGSdk. Initialisation always
// succeeds (the callback is called on the main Looper).
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();
        void fail(int code, String message);
    }

    private static boolean initSuccess;

    public static void init(Context context, PAGConfig config, final PAGInitCallback callback) {
        initSuccess = true;
        if (context != null) PAGStandIn.appContext = context.getApplicationContext();
        PAGStandIn.post(() -> {
            if (callback != null) callback.success();
        });
    }
}
