/*
 * On each frame, turns the animator value into a percentage of maxValue, reports it to the
 * activity, stores it in the shared progress ref, and posts the activity's loading controller.
 */
package splash

import android.animation.ValueAnimator
import com.obmeren.ms.ui.splash.SplashBaseActivity
import kotlin.jvm.internal.Ref

class ProgressUpdateListener(
    private val maxValue: Int,
    private val activity: SplashBaseActivity,
    private val curProgress: Ref.IntRef,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode){
            0->{
                val value = animator.animatedValue as Int
                // For example, value 37 with maxValue 50 gives 74. toInt truncates the fraction
                // toward zero.
                val progress = (value / maxValue.toFloat() * 100).toInt()
                activity.onProgress(progress)
                curProgress.element = progress
                activity.binding.rootLayout.post(activity.loadingController)
            }
            else->{
                val value = animator.animatedValue as Int
                val progress = (value / maxValue.toFloat() * 100).toInt()
                activity.onProgress(progress)
                curProgress.element = progress
                activity.binding.rootLayout.post(activity.loadingController)
            }
        }
    }
}
