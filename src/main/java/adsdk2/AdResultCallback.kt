package adsdk2

import consent.ConsentSettings

/**
 * Hands the outcome of the consent step to [onResult]: true once ads may be requested (consent
 * settled, or the privacy options form closed), false when the form failed.
 */
class AdResultCallback(private val onResult: (Boolean) -> Unit) : ConsentSettings.Listener {
    override fun onConsentReady() = onResult(true)

    /** The privacy options form is up; its dismissal (onDismissed) goes on. */
    override fun onShowPrivacyOptions() {}

    override fun onDismissed() = onResult(true)

    override fun onFailed() = onResult(false)
}
