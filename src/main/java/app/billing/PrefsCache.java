/*
 * Process-wide holder of the default shared preferences and a single editor, created from
 * appContext on the first initPrefs call; AckCallback locks the instance around its edits.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressLint("StaticFieldLeak")
public final class PrefsCache {
    public static final PrefsCache instance = new PrefsCache();

    public static Context appContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public final void initPrefs() {
        try {
            if (prefs == null) {
                synchronized (this) {
                    android.content.Context ctx = appContext;
                    // appContext must be set beforehand; if this throws, the error is printed and
                    // prefs stays null, so the next call tries again.
                    prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                    editor = prefs.edit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
