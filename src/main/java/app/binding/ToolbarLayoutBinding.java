/*
 * Holds a ConstraintLayout root with a RelativeLayout, a FrameLayout, an AppCompatImageView and a
 * Toolbar from inside it, each passed to the constructor, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerAd;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivCreate;

    @NonNull
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bannerAd,
            @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivCreate, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
        this.flContent = flContent;
        this.ivCreate = ivCreate;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
