/*
 * Replaces the loading animator with one that runs linearly from the current progress to 100 over
 * whatever remains of the open timeout since startTime, and stores it as the intro animator.
 */
package splash

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.obmeren.ms.ui.splash.SplashBaseActivity
import kotlin.jvm.internal.Ref
import kotlin.math.max

class SplashProgressRunnable(
    private val activity: SplashBaseActivity,
    private val curProgress: Ref.IntRef,
    private val startTime: Long
) : Runnable {

    override fun run() {
        activity.loadingAnimator?.removeAllListeners()
        activity.loadingAnimator?.cancel()
        val animator = ValueAnimator.ofInt(curProgress.element, 100).apply {
            // The duration is clamped at zero, so if the timeout has already passed the animator
            // jumps straight to 100.
            duration =
                max(activity.openTimeout - (System.currentTimeMillis() - startTime), 0L)
            interpolator = LinearInterpolator()
            addUpdateListener(
                ProgressUpdateListener(
                    100,
                    activity,
                    curProgress,
                    1
                )
            )
        }
        activity.introAnimator = animator
        animator.start()
    }


}
