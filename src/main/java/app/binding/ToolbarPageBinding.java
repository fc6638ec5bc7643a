/*
 * Holds a page with a LinearLayout root, an inner LinearLayout, a Lottie animation, a toolbar with
 * a title text, and a nested AdViewBinding2. The constructor stores each reference once in a final
 * field, and getRoot returns the outer LinearLayout. No view is changed here.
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

public final class ToolbarPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * A second LinearLayout, distinct from the root that getRoot returns. Views added here stay
     * inside this container rather than beside the toolbar at root level.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AdViewBinding2 includedBar;

    /**
     * The two LinearLayout parameters share one type, so swapping rootLayout and contentLayout
     * compiles but makes getRoot return the inner layout.
     */
    public ToolbarPageBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleText,
            @NonNull AdViewBinding2 includedBar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.includedBar = includedBar;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
