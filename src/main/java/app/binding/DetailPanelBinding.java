package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.ms.ui.widget.MaxHeightNestedScrollView;

/**
 * Binds a detail panel. root and panelLayout are both ConstraintLayouts, but getRoot returns only
 * root, so attach root when adding this view to a parent.
 */
public final class DetailPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group groupContent;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaxHeightNestedScrollView scrollContent;

    /**
     * avatar and closeButton share a type, as do titleText and subtitleText. Pass them in declared
     * order, because the compiler cannot catch a swap.
     */
    public DetailPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull Group groupContent,
            @NonNull AppCompatImageView avatar,
            @NonNull ImageView icon,
            @NonNull AppCompatImageView closeButton,
            @NonNull ShapeableImageView photo,
            @NonNull LinearLayout infoContainer,
            @NonNull ConstraintLayout panelLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MaxHeightNestedScrollView scrollContent) {
        this.root = root;
        this.groupContent = groupContent;
        this.avatar = avatar;
        this.icon = icon;
        this.closeButton = closeButton;
        this.photo = photo;
        this.infoContainer = infoContainer;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollContent = scrollContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
