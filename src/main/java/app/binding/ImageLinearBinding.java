/*
 * Keeps a ConstraintLayout root together with an AppCompatImageView and a LinearLayout from inside
 * it, exactly as given to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLinearBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final LinearLayout llContainer;

    public ImageLinearBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
            @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.llContainer = llContainer;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers get
     * constraint-specific methods without a cast.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
