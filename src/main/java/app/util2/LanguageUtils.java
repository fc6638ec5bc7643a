package app.util2;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.g_2;

import java.util.Locale;

import app.common.MainThread;
import app.common.PreferenceStore;

public final class LanguageUtils {

    public static void setAppLocale(@NonNull Locale targetLocale, boolean restartFlag) {
        PreferenceStore config = PreferenceStore.getInstance();
        String language = targetLocale.getLanguage();
        String country = targetLocale.getCountry();
        // Stored as language$country, e.g. en$US for Locale.US; commit writes synchronously.
        config.preferences.edit().putString("KEY_LOCALE", language + '$' + country).commit();
        // The restart flag becomes the callback's enabled flag; retries start at zero.
        updateLocale(targetLocale, 0, new LocaleCallback(restartFlag));
    }

    public static void updateLocale(Locale targetLocale, int tries, g_2.b_2<Boolean> callback) {
        Resources resources = g_2.a().getResources();
        Configuration configuration = resources.getConfiguration();
        // Read before setLocale, so a first call that changes the locale compares against the old
        // one and retries.
        Locale currLocale = configuration.getLocales().get(0);
        configuration.setLocale(targetLocale);
        g_2.a().getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
        // Without a callback the configuration is updated once and never retried.
        if (callback == null) return;
        boolean success =
                isSameLanguage(targetLocale.getLanguage(), currLocale.getLanguage())
                        && isSameLanguage(targetLocale.getCountry(), currLocale.getCountry());
        if (!success) {
            // Up to 20 retries, 16 ms apart, about 320 ms in total.
            if (tries < 20) {
                MainThread.handler.postDelayed(() -> updateLocale(targetLocale, tries + 1, callback), 16);
                return;
            }
            Log.e("LanguageUtils", "appLocal didn't update.");
        }
        // After 20 retries the callback still runs, with false.
        callback.a(success);
    }

    /**
     * Two nulls match; a single null never does.
     */
    public static boolean isSameLanguage(String lang1, String lang2) {
        if (lang1 == lang2) return true;
        if (lang1 == null || lang2 == null) return false;
        if (lang1.length() != lang2.length()) return false;
        return lang1.equals(lang2);
    }
}
