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
 * Binds dialog_business_card_share: front and back previews of a card (*1 horizontal, *2 vertical) with their selection frames.
 */
public final class DialogBusinessCardShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flBackFirstSign;
    @NonNull
    public final FrameLayout flBackSecondSign;
    @NonNull
    public final FrameLayout flFrontFirstSign;
    @NonNull
    public final FrameLayout flFrontSecondSign;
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

    public DialogBusinessCardShareBinding(@NonNull ConstraintLayout rootView,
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
        this.rootView = rootView;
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

    @NonNull @Override public View getRoot() { return rootView; }
}
