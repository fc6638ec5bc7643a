/*
 * Binds activity_scan_loading_or_fail from a table of thirteen ids. bind looks each one up below
 * the root and throws a NullPointerException for the first one not found. It then casts the
 * results by position into the constructor. The last id, view_ad, is wrapped with
 * AdViewBinding2.bind and kept as adViewBinding. inflate builds the tree with no parent and goes
 * through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;

/**
 * Binding of activity_scan_loading_or_fail (RelativeLayout root). relativeLayout is a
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

    @NonNull
    public final AdViewBinding2 adViewBinding;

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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_scan_loading_or_fail, null, false));
    }

    @NonNull
    public static LottieListBinding bind(@NonNull View rootView) {
        // Index order is the contract and must match the casts below and the constructor's
        // parameters. By position: 0 iv_close goes to firstImageView and 1 iv_close2 to
        // secondImageView. Indexes 2 to 6 are the five ll_ ids, for the first to fifth
        // LinearLayouts. Indexes 7 to 9 are the three lottie_ ids, for the three Lottie views.
        // Then 10 rl_bottom goes to relativeLayout, 11 tv_reset_scan to textView, and 12 view_ad
        // to adViewBinding.
        int[] ids = {R.id.iv_close, R.id.iv_close2, R.id.ll_galri_to, R.id.ll_reset_scan, R.id.ll_scan_banknotes,
                R.id.ll_scan_fail, R.id.ll_scan_foods, R.id.lottie_galri_to, R.id.lottie_scan_banknotes,
                R.id.lottie_scan_foods, R.id.rl_bottom, R.id.tv_reset_scan, R.id.view_ad};
        View[] views = new View[ids.length];
        // Stops at the first null, so ids later in the array are not searched; every entry is
        // non-null once the loop completes.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Casts run only after all lookups succeeded, so a view of the wrong class under an id
        // throws ClassCastException here rather than the missing-view message. Adding an id means
        // editing the array, these indexes and the constructor together.
        return new LottieListBinding((RelativeLayout) rootView, (ImageView) views[0], (ImageView) views[1],
                (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4], (LinearLayout) views[5],
                (LinearLayout) views[6], (LottieAnimationView) views[7], (LottieAnimationView) views[8],
                (LottieAnimationView) views[9], (RelativeLayout) views[10], (TextView) views[11],
                AdViewBinding2.bind(views[12]));
    }
}
