/*
 * Holds the views of a page made of a vertical LinearLayout root, a Lottie animation, a toolbar
 * with a title text, and a nested AdViewBinding2. The constructor stores each reference once in a
 * final field, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.include.AdViewBinding2;

public final class AnimatedToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * This field is a nested binding object rather than a view, so its own views are reached
     * through it; getRoot never returns it.
     */
    @NonNull
    public final AdViewBinding2 includedBar;

    public AnimatedToolbarBinding(@NonNull LinearLayout rootLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleText,
            @NonNull AdViewBinding2 includedBar) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.includedBar = includedBar;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
