/*
 * Holds the views of the activity_guide_camera layout. inflate builds the layout with no parent
 * and finds the skip text, the open text and the ad container by ID. It wraps the ad container in
 * an AdViewBinding2 and returns a binding whose root is the layout's ConstraintLayout. Once built,
 * the public fields point at fixed views for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout activity_guide_camera.
 */
public final class ActivityGuideCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final AdViewBinding2 viewAd;

    public ActivityGuideCameraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSkip, @NonNull TextView tvOpen, @NonNull AdViewBinding2 viewAd) {
        this.rootView = rootView;
        this.tvSkip = tvSkip;
        this.tvOpen = tvOpen;
        this.viewAd = viewAd;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the view is not attached anywhere, and the
        // caller decides where it goes.
        View view = inflater.inflate(R.layout.activity_guide_camera, null, false);
        // missingId is set just before each lookup, so the throw below names the first view not
        // found. For example, if tv_skip exists but tv_open does not, the message names tv_open
        // and view_ad is never looked up.
        int missingId;
        missingId = R.id.tv_skip;
        TextView tvSkip = ViewBindings.findChildViewById(view, missingId);
        if (tvSkip != null) {
            missingId = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(view, missingId);
            if (tvOpen != null) {
                missingId = R.id.view_ad;
                View viewAdRoot = ViewBindings.findChildViewById(view, missingId);
                if (viewAdRoot != null) {
                    // The root is cast to ConstraintLayout unchecked, so the layout's root must be
                    // one or this throws ClassCastException.
                    return new ActivityGuideCameraBinding((ConstraintLayout) view, tvSkip, tvOpen, AdViewBinding2.bind(viewAdRoot));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
