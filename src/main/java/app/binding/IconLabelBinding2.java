/*
 * Holds a ConstraintLayout root with an add icon (ivAddIcon) and a text view (tvCreate). The
 * constructor stores the three references as given, and getRoot returns the ConstraintLayout so
 * the item can be attached or used as content.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivAddIcon;
    @NonNull
    public final AppCompatTextView tvCreate;

    public IconLabelBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivAddIcon,
            @NonNull AppCompatTextView tvCreate) {
        this.rootLayout = rootLayout;
        this.ivAddIcon = ivAddIcon;
        this.tvCreate = tvCreate;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
