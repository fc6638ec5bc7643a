/*
 * Stores the common tips dialog's root and its title, text and two button views as passed in,
 * exposing the root only through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * Binds layout dialog_common_tips, the common title/text dialog with its cancel and confirm
 * buttons. CommonTipsDialog checks its views and builds it.
 */
public final class ItemCommonTipsDialogBinding implements ViewBinding {
    /**
     * rootView is private, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BoldTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final BoldTextView tvGet;
    @NonNull
    public final BoldTextView tvTitle;

    /**
     * Cancel, confirm and title are all BoldTextView, so putting two of them in the wrong order
     * compiles but wires the wrong view.
     */
    public ItemCommonTipsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView tvCancel,
            @NonNull AppCompatTextView tvDesc, @NonNull BoldTextView tvGet, @NonNull BoldTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvGet = tvGet;
        this.tvTitle = tvTitle;
    }

    /**
     * Returning ConstraintLayout rather than View spares callers a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
