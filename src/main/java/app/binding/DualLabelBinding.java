/*
 * Holds a ConstraintLayout root and two label pairs, stored once in final fields. getRoot returns
 * the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * Two label pairs, each a BoldTextView followed by a plain AppCompatTextView.
 */
public final class DualLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BoldTextView firstBoldText;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final BoldTextView secondBoldText;
    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Arguments are stored in the order given. The two pairs have identical types, so passing them
     * swapped compiles without complaint and silently swaps which labels later updates reach.
     */
    public DualLabelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull BoldTextView firstBoldText,
            @NonNull AppCompatTextView firstText,
            @NonNull BoldTextView secondBoldText,
            @NonNull AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
        this.firstBoldText = firstBoldText;
        this.firstText = firstText;
        this.secondBoldText = secondBoldText;
        this.secondText = secondText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
