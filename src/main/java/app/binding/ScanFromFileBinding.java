/*
 * Binds activity_scan_from_file in one call. inflate builds the tree with no parent, then checks
 * iv_crop_view, toolbar and tv_ok in turn, each only if the one before was found, and keeps all
 * three with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.CustomCropImageView;

public final class ScanFromFileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomCropImageView ivCropView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvOk;

    public ScanFromFileBinding(@NonNull ConstraintLayout rootView, @NonNull CustomCropImageView ivCropView,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvOk) {
        this.rootView = rootView;
        this.ivCropView = ivCropView;
        this.toolbar = toolbar;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanFromFileBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_scan_from_file, null, false);
        // id is kept in step with the lookup in progress so the single throw at the end reports
        // the first view not found. For example, a missing toolbar leaves id as R.id.toolbar, and
        // tv_ok is not searched.
        int id = R.id.iv_crop_view;
        CustomCropImageView ivCropView =
                (CustomCropImageView) ViewBindings.findChildViewById(root, id);
        if (ivCropView != null) {
            id = R.id.toolbar;
            Toolbar toolbar =
                    (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                id = R.id.tv_ok;
                AppCompatTextView tvOk =
                        (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (tvOk != null) {
                    // The cast needs the layout's root element to be a ConstraintLayout.
                    return new ScanFromFileBinding((ConstraintLayout) root,
                            ivCropView, toolbar, tvOk);
                }
            }
        }
        // Reached only when a lookup returned null, since the success path returns inside the
        // nest.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
