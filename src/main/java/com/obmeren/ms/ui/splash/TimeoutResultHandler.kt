/*
 * Ends the consent flow: it always cancels the pending fallback runnable, then continues with
 * onReady only on success while the activity is neither destroyed nor finishing.
 */
package com.obmeren.ms.ui.splash

class TimeoutResultHandler(
    private val activity: SplashBaseActivity,
    private val timeoutRunnable: Runnable,
    private val onReady: ()->Unit
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        activity.binding.rootLayout.removeCallbacks(timeoutRunnable)
        if (success && !activity.isDestroyed && !activity.isFinishing) {
            onReady.invoke()
        }
    }
}
