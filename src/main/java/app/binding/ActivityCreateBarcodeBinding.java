/*
 * Keeps typed references to ten views of the create-barcode sheet; there is no bind method, so
 * whoever inflates the layout must pass every view to the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_create_barcode: the create sheet over a dimmed background, with the type header, the form container and the Create button.
 */
public final class ActivityCreateBarcodeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The banner ad container is only stored here; nothing in this class fills or shows it.
     */
    @NonNull
    public final RelativeLayout bannerAd;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivHeaderIcon;
    @NonNull
    public final ConstraintLayout llContentContainer;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewBar;
    @NonNull
    public final View viewBg;

    /**
     * viewBar and viewBg are both plain View and the two ImageViews share a type, so swapping
     * either pair in a call still compiles but binds the wrong view.
     */
    public ActivityCreateBarcodeBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout bannerAd,
            @NonNull FrameLayout flContent,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivHeaderIcon,
            @NonNull ConstraintLayout llContentContainer,
            @NonNull TextView tvCreate,
            @NonNull TextView tvTitle,
            @NonNull View viewBar,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.ivHeaderIcon = ivHeaderIcon;
        this.llContentContainer = llContentContainer;
        this.tvCreate = tvCreate;
        this.tvTitle = tvTitle;
        this.viewBar = viewBar;
        this.viewBg = viewBg;
    }

    /**
     * getRoot is typed as View, so callers get the FrameLayout root without its own type and need
     * a cast to use FrameLayout members.
     */
    @NonNull @Override public View getRoot() { return rootView; }
}
