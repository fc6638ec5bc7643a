package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.CombineImageView;
import ads.AdViewBinding4;

/**
 * Binding with a RelativeLayout root and 25 views, built only through its constructor. There is no
 * lookup method, so nothing checks that the arguments are non-null or come from one layout.
 */
public final class CombineResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView firstAppCompatImageView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final AppCompatImageView secondAppCompatImageView;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final CombineImageView combineImageView;

    @NonNull
    public final RelativeLayout firstRelativeLayout;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final RelativeLayout thirdRelativeLayout;

    @NonNull
    public final RelativeLayout fourthRelativeLayout;

    @NonNull
    public final NestedScrollView firstNestedScrollView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final NestedScrollView secondNestedScrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    /**
     * The only field that is a binding rather than a view.
     */
    @NonNull
    public final AdViewBinding4 adViewBinding;

    /**
     * Parameter order mirrors the fields. The compiler cannot tell apart the four ImageViews, four
     * LinearLayouts, four RelativeLayouts, four TextViews or two NestedScrollViews, so a swapped
     * pair still compiles and binds views to the wrong fields. The AppCompat image views also fit
     * the plain ImageView parameters.
     */
    public CombineResultBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView firstAppCompatImageView,
            @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
            @NonNull ImageView thirdImageView, @NonNull AppCompatImageView secondAppCompatImageView,
            @NonNull ImageView fourthImageView, @NonNull LinearLayout firstLinearLayout,
            @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
            @NonNull LinearLayout fourthLinearLayout, @NonNull CombineImageView combineImageView,
            @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout,
            @NonNull RelativeLayout thirdRelativeLayout, @NonNull RelativeLayout fourthRelativeLayout,
            @NonNull NestedScrollView firstNestedScrollView, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull NestedScrollView secondNestedScrollView, @NonNull Toolbar toolbar,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
            @NonNull AppCompatTextView appCompatTextView, @NonNull AdViewBinding4 adViewBinding) {
        this.rootView = rootView;
        // The AppCompat image and text views are kept as their AppCompat types, so those
        // parameters accept only that class or its subclasses.
        this.firstAppCompatImageView = firstAppCompatImageView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.secondAppCompatImageView = secondAppCompatImageView;
        this.fourthImageView = fourthImageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.combineImageView = combineImageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.firstNestedScrollView = firstNestedScrollView;
        this.horizontalScrollView = horizontalScrollView;
        this.secondNestedScrollView = secondNestedScrollView;
        this.toolbar = toolbar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.appCompatTextView = appCompatTextView;
        this.adViewBinding = adViewBinding;
    }

    /**
     * Returns the RelativeLayout root, the view the caller attaches.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
