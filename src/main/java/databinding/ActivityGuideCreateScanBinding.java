/*
 * Holds the views of the activity_guide_create_scan layout: a create container, a scan container
 * and an ad container. inflate builds the layout with no parent and looks the three views up by ID
 * in that order. It wraps the ad container in an AdViewBinding2 and returns a binding rooted at
 * the layout's ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout activity_guide_create_scan.
 */
public final class ActivityGuideCreateScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clCreate;
    @NonNull
    public final ConstraintLayout clScan;
    @NonNull
    public final AdViewBinding2 viewAd;

    public ActivityGuideCreateScanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCreate, @NonNull ConstraintLayout clScan, @NonNull AdViewBinding2 viewAd) {
        this.rootView = rootView;
        this.clCreate = clCreate;
        this.clScan = clScan;
        this.viewAd = viewAd;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideCreateScanBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated detached, since there is no parent and attachToParent is false.
        View view = inflater.inflate(R.layout.activity_guide_create_scan, null, false);
        // Each lookup first stores its ID in missingId, so if a lookup fails, the throw reports
        // that ID. For example, a missing cl_scan is reported even though cl_create was found, and
        // view_ad is then never searched.
        int missingId;
        missingId = R.id.cl_create;
        ConstraintLayout clCreate = ViewBindings.findChildViewById(view, missingId);
        if (clCreate != null) {
            missingId = R.id.cl_scan;
            ConstraintLayout clScan = ViewBindings.findChildViewById(view, missingId);
            if (clScan != null) {
                missingId = R.id.view_ad;
                View viewAdRoot = ViewBindings.findChildViewById(view, missingId);
                if (viewAdRoot != null) {
                    // The unchecked cast requires the layout's root to be a ConstraintLayout.
                    // clCreate and clScan are also typed ConstraintLayout, so those IDs must name
                    // views of that class.
                    return new ActivityGuideCreateScanBinding((ConstraintLayout) view, clCreate, clScan, AdViewBinding2.bind(viewAdRoot));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
