/*
 * Inflates or wraps the layout_ad_view tree and checks that it holds both the placeholder and the
 * ad container. If either is missing it fails at once, so callers can use the fields without null
 * checks.
 */
package app.include;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * Binds layout_ad_view, the native ad slot included in content screens: rl_ad holds the ad and
 * placeholder_ad shows until it is there.
 */
public final class AdViewBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View placeholderAd;
    @NonNull
    public final RelativeLayout rlAd;

    public AdViewBinding2(@NonNull FrameLayout rootView, @NonNull View placeholderAd, @NonNull RelativeLayout rlAd) {
        this.rootView = rootView;
        this.placeholderAd = placeholderAd;
        this.rlAd = rlAd;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static AdViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and only added afterwards, so bind always gets the
        // layout's own root. Inflating attached would return the parent instead. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_ad_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AdViewBinding2 bind(@NonNull View rootView) {
        // The id is updated before each lookup, so the exception names the view that is missing,
        // for example rl_ad when only the placeholder is found.
        int id = R.id.placeholder_ad;
        View placeholderAd = ViewBindings.findChildViewById(rootView, id);
        if (placeholderAd != null) {
            id = R.id.rl_ad;
            RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
            if (rlAd != null) {
                // rootView must be a FrameLayout, or this cast throws.
                return new AdViewBinding2((FrameLayout) rootView, placeholderAd, rlAd);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
