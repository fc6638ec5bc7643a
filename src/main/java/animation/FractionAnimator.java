/*
 * Runs a ValueAnimator from 0 to 1 and forwards its start, updates and end to a replaceable
 * AnimatorCallback, which defaults to a do-nothing one. The constructor registers this object as
 * both listener and update listener, so callers only need to start the public animator. The
 * canceled flag ensures that each run reports onEnd exactly once, whether it finishes or is
 * canceled.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

@TargetApi(14)
public final class FractionAnimator implements AnimatorHost, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public AnimatorCallback callback = new NoOpAnimatorCallback();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
    /**
     * Set by a cancel and cleared by the end event that follows, so the next run starts unflagged.
     */
    private boolean canceled;

    public FractionAnimator(Interpolator interpolator) {
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        callback.onStart();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!canceled) {
            callback.onEnd();
        }
        canceled = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel also reports onEnd. Android then calls onAnimationEnd as well, which skips onEnd
        // for a canceled run.
        canceled = true;
        callback.onEnd();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Reports the interpolated fraction, which stays in the 0 to 1 range of the animator.
        callback.onUpdate(animation.getAnimatedFraction());
    }
}
