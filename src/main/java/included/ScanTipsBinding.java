package included;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_scan_entrance_ad, the native ad slot of the scan tab (view_ad in
 * fragment_scan_entrance): rl_ad holds the ad and placeholderAd shows until it is there.
 * BaseScanFragment checks the slot's children and builds it (it imports it as AdContainerBinding).
 */
public final class ScanTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout placeholderAd;
    @NonNull
    public final RelativeLayout rlAd;

    public ScanTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout placeholderAd,
            @NonNull RelativeLayout rlAd) {
        this.rootView = rootView;
        this.placeholderAd = placeholderAd;
        this.rlAd = rlAd;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
