/*
 * Builds an endlessly repeating pulse for the dialog's imIc2 icon, in which the icon moves and
 * shrinks together. Invoking it only builds the animation: the caller must start the returned set
 * and later cancel it. Each call returns a new set, and when the dialog has no binding that set is
 * empty.
 */
package ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils

class IconPulseAnimator(private val dialog: StarRatingDialog) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet {
        val set = AnimatorSet()
        // A null binding skips everything below and yields an AnimatorSet with no children.
        dialog.binding?.let {
            // Rises by SizeUtils.dp2px(20f) and settles back within one 1440 ms cycle.
            val translationAnim = ObjectAnimator.ofFloat(
                it.imIc2, View.TRANSLATION_Y, 0f, SizeUtils.dp2px(20f) * -1f, 0f
            ).apply {
                duration = 1440
                interpolator =
                    LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
            // Scale keyframes are spaced evenly, so 0.88 is reached at 720 ms and linear easing
            // gives 0.94 at 360 ms, when the icon is also halfway up.
            val scaleXAnim =
                ObjectAnimator.ofFloat(it.imIc2, View.SCALE_X, 1f, 0.88f, 1f).apply {
                    duration = 1440
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
            val scaleYAnim =
                ObjectAnimator.ofFloat(it.imIc2, View.SCALE_Y, 1f, 0.88f, 1f).apply {
                    duration = 1440
                    interpolator =
                        LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }

            // The three animators share duration, easing and repeat mode, so they stay in phase on
            // every cycle.
            set.playTogether(translationAnim, scaleXAnim, scaleYAnim)
        }
        return set
    }
}
