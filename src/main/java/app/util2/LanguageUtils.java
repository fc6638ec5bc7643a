/*
 * Switches the app locale: setAppLocale persists the language and country, then updateLocale
 * applies the target to the app resources and retries until the configuration holds it, reporting
 * the outcome to a callback.
 */
package app.util2;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPUtils;

public final class LanguageUtils {

    public static void setAppLocale(@NonNull Locale targetLocale, boolean restartFlag) {
        SPUtils config = SPUtils.getInstance("Utils");
        String language = targetLocale.getLanguage();
        String country = targetLocale.getCountry();
        // Stored as language, '$', country, e.g. Locale en_US becomes en$US.
        config.put("KEY_LOCALE", language + '$' + country, true);
        updateLocale(targetLocale, 0, new LocaleCallback(restartFlag));
    }

    public static void updateLocale(Locale targetLocale, int tries, Utils.Consumer<Boolean> callback) {
        Resources resources = Utils.getApp().getResources();
        Configuration configuration = resources.getConfiguration();
        // Read before setLocale, so a match means an earlier pass already took effect; a call that
        // changes the locale always retries at least once.
        Locale currLocale = configuration.getLocales().get(0);
        configuration.setLocale(targetLocale);
        Utils.getApp().getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
        if (callback == null) return;
        boolean success =
                isSameLanguage(targetLocale.getLanguage(), currLocale.getLanguage())
                        && isSameLanguage(targetLocale.getCountry(), currLocale.getCountry());
        if (!success) {
            // Tries 0 to 19 reschedule after 16 ms; at 20 it logs and reports false.
            if (tries < 20) {
                ThreadUtils.runOnUiThreadDelayed(() -> updateLocale(targetLocale, tries + 1, callback), 16);
                return;
            }
            Log.e("LanguageUtils", "appLocal didn't update.");
        }
        callback.accept(success);
    }

    public static boolean isSameLanguage(String lang1, String lang2) {
        // Same reference, including both null, matches; otherwise exact case-sensitive equality.
        if (lang1 == lang2) return true;
        if (lang1 == null || lang2 == null) return false;
        if (lang1.length() != lang2.length()) return false;
        return lang1.equals(lang2);
    }
}
