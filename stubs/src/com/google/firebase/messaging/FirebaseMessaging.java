// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging: hands out a token made on
// this device (kept across starts when FirebaseApp is initialised); no Google service is reached.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static volatile FirebaseMessaging instance;
    private volatile String token;

    public static FirebaseMessaging getInstance() {
        synchronized (FirebaseMessaging.class) {
            if (instance == null) {
                instance = new FirebaseMessaging();
            }
            return instance;
        }
    }

    public Task<String> getToken() {
        synchronized (this) {
            if (token == null) {
                SharedPreferences prefs = null;
                try {
                    Context context = FirebaseApp.getInstance().getApplicationContext();
                    prefs = context.getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE);
                    token = prefs.getString("token", null);
                } catch (IllegalStateException notInitialized) {
                    // no FirebaseApp: the token lives for this process only
                }
                if (token == null) {
                    token = "standin:" + UUID.randomUUID().toString().replace("-", "");
                    if (prefs != null) {
                        prefs.edit().putString("token", token).apply();
                    }
                }
            }
            return Tasks.forResult(token);
        }
    }
}
