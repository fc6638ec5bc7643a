// Stand-in for Firebase Cloud Messaging's notification parameters (com.google.firebase.messaging.s in the app's
// build): reads a message bundle's notification keys ("gcm.n.*", the FCM wire format).
package com.google.firebase.messaging;

import android.os.Bundle;

public class s {
    final String body;

    public s(Bundle bundle) {
        this.body = get(bundle, "body");
    }

    private static String get(Bundle bundle, String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }

    /** Whether the bundle carries a notification. */
    public static boolean l(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"))
                || get(bundle, "title") != null || get(bundle, "body") != null;
    }
}
