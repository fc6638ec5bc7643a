/*
 * Holds a ConstraintLayout root with a RelativeLayout container, a BottomNavigationView and a
 * LottieAnimationView, all passed to the constructor. Nothing is looked up here, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final LottieAnimationView animation;

    public BottomNavBinding(
            @NonNull ConstraintLayout root,
            @NonNull RelativeLayout container,
            @NonNull BottomNavigationView bottomNav,
            @NonNull LottieAnimationView animation) {
        this.root = root;
        this.container = container;
        this.bottomNav = bottomNav;
        // navView is not a separate view: it is the same BottomNavigationView object as bottomNav,
        // so a change made through either field shows on both.
        this.navView = bottomNav;
        this.animation = animation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
