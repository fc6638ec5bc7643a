/*
 * View helpers: one sets a debounced click listener, the other checks whether the AnimatorSet
 * stored under a view's id is running.
 */
package app.ui.view

import android.animation.AnimatorSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Ref

val animatorSets = HashMap<String, AnimatorSet>()
/**
 * 防抖点击事件
 */
fun View.setOnDebounceClickListener(action: (View) -> Unit) {
    // Each call makes its own timestamp, so the 500 ms window applies to each listener separately.
    val lastClickTime = Ref.LongRef()
    this.setOnClickListener(DebounceClickListener(lastClickTime, 500L, action))
}

/**
 * 判断 LottieView 对应的动画集合是否正在运行
 */
fun LottieAnimationView.isAnimating(): Boolean {
    // The map is keyed by the view id as a string; a missing entry counts as not animating.
    return animatorSets[id.toString()]?.isRunning == true
}
