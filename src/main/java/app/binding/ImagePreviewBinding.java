/*
 * Wraps a ConstraintLayout root and the single ShapeableImageView inside it, both supplied to the
 * constructor. No lookup or inflation happens here, and getRoot returns the root for attaching to
 * a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView image;

    public ImagePreviewBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeableImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
