// Stand-in for Meta's com.facebook.FacebookSdk: holds the auto-init switch; no Meta service is reached.
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean autoInitEnabled;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }
}
