/*
 * Starts a coroutine on the splash activity's lifecycle scope once the activity is created. It
 * reads the IAB TCF consent string from the given preferences on the IO dispatcher, decodes it,
 * and applies one shared status to all four Firebase Analytics consent types. The returned Job
 * lets the caller cancel the read.
 */
package analytics

import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.obmeren.ms.ui.splash.SplashBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.iabtcf.decoder.TCString
import com.iabtcf.utils.BitSetIntIterable

class ConsentReadLauncher(
    private val activity: SplashBaseActivity,
    private val preferences: SharedPreferences,
) :
    () -> Job {
    override fun invoke(): Job {
        return activity.lifecycleScope.launchWhenCreated {
            // Any exception, such as a failed decode or cast, ends the coroutine without calling
            // setConsent.
            try {
                // On API 24 and below, consent is never set here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return@launchWhenCreated
                val umpTcString = withContext(Dispatchers.IO) {
                    preferences.getString("IABTCF_TCString", "")
                }
                Log.d("UMP-Report", "TCF String: $umpTcString")
                // An absent key reads as the empty default, so no consent update is made until a
                // string has been stored.
                if (umpTcString == "") return@launchWhenCreated
                // Each check decodes the string again and reads a different section of it.
                val isGranted1 =
                    (TCString.decode(umpTcString).purposesConsent as BitSetIntIterable).contains(1)
                val isGranted755 =
                    (TCString.decode(umpTcString).vendorConsent as BitSetIntIterable).contains(755)
                val isGrantedAfter7755 =
                    (TCString.decode(umpTcString).vendorLegitimateInterest as BitSetIntIterable).contains(755)
                // Both checks must hold: purpose 1 consented but vendor 755 missing gives DENIED
                // for all four types.
                val grantOrDenied =
                    if (isGranted1 && isGranted755) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
                FirebaseAnalytics.getInstance(activity).setConsent(
                    mapOf(
                        FirebaseAnalytics.ConsentType.AD_STORAGE to grantOrDenied,
                        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to grantOrDenied,
                        FirebaseAnalytics.ConsentType.AD_USER_DATA to grantOrDenied,
                        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to grantOrDenied
                    )
                )
            } catch (e: Exception) {
            }
        }
    }
}
