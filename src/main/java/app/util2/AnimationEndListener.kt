/*
 * Both onAnimationEnd overloads only pass the call on to the adapter's own handlers, so attaching
 * this listener adds no behavior when an animation ends.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        super.onAnimationEnd(animation, isReverse)
    }
}
