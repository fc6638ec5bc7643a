package splash

import com.obmeren.ms.ad.AdCallback

/**
 * Hears the splash ad and goes on ([next]) once, when the ad is closed or could not be shown.
 */
class SplashResultCallback(private val next: () -> Unit) : AdCallback() {
    private var done = false

    override fun onDismiss() {
        if (done) return
        done = true
        next()
    }

    override fun onNotShown() = onDismiss()
}
