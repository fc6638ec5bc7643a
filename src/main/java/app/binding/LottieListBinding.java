package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import ads.AdViewBinding2;

/**
 * Binding with a RelativeLayout root, built only through its constructor. relativeLayout is a
 * field separate from rootView, and nothing here requires the two to differ.
 */
public final class LottieListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final LinearLayout fifthLinearLayout;

    @NonNull
    public final LottieAnimationView firstLottieView;

    @NonNull
    public final LottieAnimationView secondLottieView;

    @NonNull
    public final LottieAnimationView thirdLottieView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView;

    /**
     * Holds an AdViewBinding2 instance, not a view.
     */
    @NonNull
    public final AdViewBinding2 adViewBinding;

    /**
     * Five LinearLayouts and three LottieAnimationViews arrive as runs of one type, so the
     * compiler cannot catch a swap within a run. The argument order must match the field names.
     */
    public LottieListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView,
            @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
            @NonNull LinearLayout thirdLinearLayout, @NonNull LinearLayout fourthLinearLayout,
            @NonNull LinearLayout fifthLinearLayout, @NonNull LottieAnimationView firstLottieView,
            @NonNull LottieAnimationView secondLottieView, @NonNull LottieAnimationView thirdLottieView,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
            @NonNull AdViewBinding2 adViewBinding) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.fifthLinearLayout = fifthLinearLayout;
        this.firstLottieView = firstLottieView;
        this.secondLottieView = secondLottieView;
        this.thirdLottieView = thirdLottieView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.adViewBinding = adViewBinding;
    }

    /**
     * Returns rootView, not the relativeLayout field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
