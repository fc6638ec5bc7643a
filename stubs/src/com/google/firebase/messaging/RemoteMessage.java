// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: a message held as its bundle.
// The app reads the bundle as n, the data map as u and the notification as v (its nested Notification is a_2).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle n;
    public Map<String, String> u;
    public a_2 v;

    public RemoteMessage(Bundle bundle) {
        this.n = bundle;
    }

    /** The notification part of a message; a is its body. */
    public static class a_2 {
        public final String a;

        public a_2(s params) {
            this.a = params.body;
        }
    }
}
