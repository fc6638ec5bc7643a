/*
 * Runs when the startup status arrives and either goes straight to the next splash step or runs a
 * consent pass first. The consent pass runs only on first launch, when the stored open-app time is
 * zero, and when the device's country is in a remotely configured comma-separated list. It reads
 * the consent string from default preferences and re-reads it on every preference change, with the
 * listener handed to a lifecycle observer. It also arms a 5-second fallback and requests a UMP
 * consent update. The result handler cancels that fallback before it continues.
 */
package com.obmeren.ms.ui.splash

import adsdk2.AdResultCallback
import analytics.ConsentReadLauncher
import analytics.ConsentStringObserver
import analytics.FirebaseConfig
import analytics.TcStringListener
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.camera.core.processing.l_2
import app.util2.Logger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentManager
import consent.ConsentSettings
import java.util.Locale
import kotlin.jvm.internal.Ref

class SplashStartupCheck(
    private val activity: SplashBaseActivity,
    private val flagRef: Ref.BooleanRef
): Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        val onReady = NavigateOnReady(activity, flagRef)
        // An empty config value turns the consent pass off. Entries are not trimmed, so with "US,
        // DE" the entry " DE" never equals "DE".
        val countryCodeList = FirebaseConfig.getString("news_sustain_country_new")
        val flag = if (TextUtils.isEmpty(countryCodeList)) {
            false
        } else {
            Logger.debug("country:$countryCodeList")
            Locale.getDefault().country in countryCodeList.split(",")
        }
        val firstOpenApp = com.obmeren.ms.cache.CacheControl.getOpenAppTime() == 0L
        if (firstOpenApp && flag) {
            // 使用 Preference 监听
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val reader = ConsentReadLauncher(activity, prefs)
            // Read once now, because the listener below fires only on later changes.
            reader()
            // 监听 Preference 的变化
            val listener = TcStringListener { reader() }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            activity.lifecycle.addObserver(ConsentStringObserver(prefs, listener))


            val loadSplashRunnable = Runnable(onReady)
            // After 5000 ms this proceeds with onReady even if the consent flow never reports
            // back.
            activity.binding.rootLayout.postDelayed(loadSplashRunnable, 5 * 1000L)

            val resultCallback = AdResultCallback(TimeoutResultHandler(activity, loadSplashRunnable, onReady))
            ConsentSettings.enabled = true
            val manager = ConsentManager(activity)
            val adCallback = l_2(
                resultCallback,
                manager,
                6,
                activity
            )
            val params = ConsentRequestParameters.Builder().build()
            val consentInfo = manager.consentInfo
            // Once the consent info is updated, the form is shown if it is required; the dismissal
            // (or a failed update) goes to adCallback.
            val consentCallback = ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, adCallback)
            }
            val failureCallback = ConsentInformation.OnConsentInfoUpdateFailureListener {
                adCallback.onConsentFormDismissed(it)
            }
            consentInfo.requestConsentInfoUpdate(
                activity, params,
                consentCallback, failureCallback
            )
            // The update request above finishes asynchronously, so this checks the consent status
            // already held. When ads can be requested, the flag is cleared and the callback is
            // told consent is ready without waiting.
            if (consentInfo.canRequestAds()) {
                ConsentSettings.enabled = false
                resultCallback.onConsentReady()
            }
        } else {
            onReady()
        }
    }
}
