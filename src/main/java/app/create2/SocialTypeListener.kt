/*
 * Reacts to a change of the checked social option by sliding the indicator image to that option
 * and showing either the option's saved text or its hint pair. It reads checkedIndex and
 * textByIndex from the fragment and the hint list built in setupListeners, so option positions
 * must line up across all three.
 */
package app.create2

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RadioGroup
import app.binding.OptionFormBinding
import com.obmeren.ms.CTX
import kotlin.jvm.internal.Ref
import kotlin.math.min

class SocialTypeListener(
    private val fragment: SocialFragment,
    private val lastIndex: Ref.IntRef,
    private val binding: OptionFormBinding,
    private val hintPairList: ArrayList<Pair<Int, Int>>,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = fragment.checkedIndex
        val text = fragment.textByIndex[index]
        val itemWidth = binding.imageView.width
        // The checked option's position. Example: width 100, index 2
        // gives 100 * 2 = 200 before the clamp below.
        val targetOffset = itemWidth * index
        // The clamp keeps the image inside the group; in RTL layouts the offset is negated so the
        // image moves leftward.
        val maxOffset = binding.optionGroup.width - binding.imageView.width
        val isRtl =
            CTX.getApp().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val animator =
            ObjectAnimator.ofFloat(
                binding.imageView,
                View.TRANSLATION_X,
                binding.imageView.translationX,
                if (isRtl) {
                    -min(targetOffset.toFloat(), maxOffset.toFloat())
                } else {
                    min(targetOffset.toFloat(), maxOffset.toFloat())
                }
            )
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        // Updated after the animation starts, so it holds the previously checked
        // index for the next change.
        lastIndex.element = index
        // A saved non-blank entry is put back into the input; otherwise the hints for the new
        // position are shown.
        binding.inputView.run {
            if (text.isNullOrBlank()) {
                val pair = hintPairList[index]
                val hint = fragment.getString(pair.first)
                val hintHelper = fragment.getString(pair.second)
                setHints(hint, hintHelper)
            } else {
                setText(text)
            }
        }
    }
}
