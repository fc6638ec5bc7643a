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

/**
 * Holds the views of one inflated layout so callers can reach them without repeated lookups. Every
 * field is final and non-null, so a binding is complete once the constructor returns.
 */
public final class MediaGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final FrameLayout fourthFrame;

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final ShapeableImageView primaryImage;

    @NonNull
    public final ShapeableImageView secondaryImage;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView titleText;

    /**
     * Several arguments share a type, such as the four FrameLayouts and four ShapeableImageViews.
     * Each view must go in its declared position, because the compiler cannot catch a swapped
     * pair.
     */
    public MediaGridBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout firstFrame,
            @NonNull FrameLayout secondFrame,
            @NonNull FrameLayout thirdFrame,
            @NonNull FrameLayout fourthFrame,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup,
            @NonNull ShapeableImageView primaryImage,
            @NonNull ShapeableImageView secondaryImage,
            @NonNull ImageView icon,
            @NonNull ShapeableImageView thumbnailImage,
            @NonNull ShapeableImageView avatarImage,
            @NonNull TextView titleText) {
        this.root = root;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.icon = icon;
        this.thumbnailImage = thumbnailImage;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    /**
     * Returns the top view of the layout, the one to attach to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
