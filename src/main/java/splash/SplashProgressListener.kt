/*
 * Reports intro progress. When progress reaches 100, it navigates on the lifecycle scope to the
 * policy screen on first launch or to the main activity otherwise, then cancels the intro
 * animator.
 */
package splash

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ui.splash.SplashBaseActivity
import kotlinx.coroutines.launch

class SplashProgressListener(
    private val activity: SplashBaseActivity,
    private val isFirstLaunch: Boolean,
    private val isFromAdLoad: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Animator values are taken as already on a 0 to 100 scale.
        val progress = ((animator.animatedValue as Int) / 100.0 * 100).toInt()
        activity.onProgress(progress)
        if (progress >= 100) {
            activity.lifecycleScope.launch {
                if (!isFirstLaunch) activity.navigateMainActivityWithAd(true, isFromAdLoad)
                else activity.launchPolicyActivity()
            }
            activity.introAnimator?.cancel()
        }
    }

}
