/*
 * Holds a screen's views under a ConstraintLayout root. These are four ShapeableImageViews named
 * front and back, four FrameLayouts, two Groups, a close icon and a save label. The constructor
 * receives every view and only stores it. There is no lookup, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class MediaGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout flBackFirstSign;

    @NonNull
    public final FrameLayout flBackSecondSign;

    @NonNull
    public final FrameLayout flFrontFirstSign;

    @NonNull
    public final FrameLayout flFrontSecondSign;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so showing or
     * hiding groupHor or groupVer affects several views at once, not just one.
     */
    @NonNull
    public final Group groupHor;

    @NonNull
    public final Group groupVer;

    @NonNull
    public final ShapeableImageView ivBack1;

    @NonNull
    public final ShapeableImageView ivBack2;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ShapeableImageView ivFront1;

    @NonNull
    public final ShapeableImageView ivFront2;

    @NonNull
    public final TextView tvSave;

    /**
     * The four FrameLayouts, the two Groups and the four ShapeableImageViews each share a type, so
     * a swap compiles. Follow the parameter list, where back comes before front and first before
     * second.
     */
    public MediaGridBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout flBackFirstSign,
            @NonNull FrameLayout flBackSecondSign,
            @NonNull FrameLayout flFrontFirstSign,
            @NonNull FrameLayout flFrontSecondSign,
            @NonNull Group groupHor,
            @NonNull Group groupVer,
            @NonNull ShapeableImageView ivBack1,
            @NonNull ShapeableImageView ivBack2,
            @NonNull ImageView ivClose,
            @NonNull ShapeableImageView ivFront1,
            @NonNull ShapeableImageView ivFront2,
            @NonNull TextView tvSave) {
        this.root = root;
        this.flBackFirstSign = flBackFirstSign;
        this.flBackSecondSign = flBackSecondSign;
        this.flFrontFirstSign = flFrontFirstSign;
        this.flFrontSecondSign = flFrontSecondSign;
        this.groupHor = groupHor;
        this.groupVer = groupVer;
        this.ivBack1 = ivBack1;
        this.ivBack2 = ivBack2;
        this.ivClose = ivClose;
        this.ivFront1 = ivFront1;
        this.ivFront2 = ivFront2;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
