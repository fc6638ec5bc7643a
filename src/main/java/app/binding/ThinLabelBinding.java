/*
 * Stores an icon and two styled labels under a LinearLayout root, each passed in by the caller;
 * nothing is looked up by id here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;
import com.obmeren.ms.ui.widget.ThinTextView;

/**
 * Binds a LinearLayout that holds a ThinTextView and a BoldTextView.
 */
public final class ThinLabelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ThinTextView thinLabel;

    @NonNull
    public final BoldTextView boldLabel;

    /** The icon (iv_icon), which NetErrorView sets from its attributes. */
    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * The icon is the second parameter, yet it lands in ivIcon, which is declared after the labels
     * and assigned last. Match arguments to parameter names, not to field order.
     */
    public ThinLabelBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView iconView,
            @NonNull ThinTextView thinLabel,
            @NonNull BoldTextView boldLabel) {
        this.root = root;
        this.thinLabel = thinLabel;
        this.boldLabel = boldLabel;
        this.ivIcon = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
