// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics: each event and consent change is
// recorded as a log line.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;
    private final String instanceId;

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private FirebaseAnalytics(Context context) {
        // The id is a random UUID with its dashes removed, kept in this stub's own preferences.
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        this.instanceId = id;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        synchronized (FirebaseAnalytics.class) {
            if (instance == null) {
                Context app = context.getApplicationContext();
                instance = new FirebaseAnalytics(app != null ? app : context);
            }
            return instance;
        }
    }

    /**
     * Only writes a log line; unlike the library, nothing is sent or validated.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + (params == null ? "{}" : params.toString()));
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        Log.i(TAG, "consent " + consentSettings);
    }

    public String getFirebaseInstanceId() {
        return instanceId;
    }
}
