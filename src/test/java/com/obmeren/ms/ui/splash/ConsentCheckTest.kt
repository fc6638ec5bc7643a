package com.obmeren.ms.ui.splash

import com.google.android.ump.UserMessagingPlatform
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * Consent (SplashStartupCheck): a first start asks UMP for the consent information only in the countries of the
 * remote-config list news_sustain_country_new (the EU and GB); elsewhere the splash goes straight on to its ads.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentCheckTest {
    private fun consentAsked() = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).canRequestAds()

    /** Starts the splash in [country]; true once it has passed the consent step and waits for its ads. */
    private fun splashIn(country: String): Boolean {
        Locale.setDefault(Locale("en", country))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return runUntil { splash.loadingAnimator != null }
    }

    @Test
    fun aFirstStartAsksForConsentInAListedCountryOnly() = withBackend {
        assertTrue(splashIn("US"))
        assertFalse(consentAsked())
        // Romania is one of the listed EU countries.
        assertTrue(splashIn("RO"))
        assertTrue(consentAsked())
    }
}
