/*
 * Holds the views of a layout that pairs a text label with a Lottie animation under a
 * ConstraintLayout root. The constructor only stores the three references it is given, and getRoot
 * returns the ConstraintLayout, so it can be set as content or added to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final LottieAnimationView animationView;

    public AnimatedHintBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView textView,
            @NonNull LottieAnimationView animationView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.animationView = animationView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
