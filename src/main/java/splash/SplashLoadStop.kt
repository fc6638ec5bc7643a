package splash

import android.animation.ValueAnimator
import com.obmeren.ms.ui.splash.SplashBaseActivity
import kotlin.jvm.internal.Ref

/**
 * Ends the wait for the ads: no more checks, and the rest of the progress runs through
 * SplashProgressListener, which goes on at 100.
 */
class SplashLoadStop(
    private val activity: SplashBaseActivity,
    private val insCall: Ref.ObjectRef<Any?>,
    private val isFromAdLoad: Boolean
) : Runnable {
    override fun run() {
        if (insCall.element == null || activity.isFinishing) return
        insCall.element = null
        activity.cancelAnimators()
        val animator = ValueAnimator.ofInt(activity.curProgress.element, 100)
        animator.duration = 200L
        animator.addUpdateListener(SplashProgressListener(activity, activity.isFirstLaunch, isFromAdLoad))
        activity.introAnimator = animator
        animator.start()
    }
}
