package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with an icon and a label. getRoot returns rootLayout, the ConstraintLayout given to
 * the constructor.
 */
public final class IconLabelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView labelText;

    public IconLabelBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
