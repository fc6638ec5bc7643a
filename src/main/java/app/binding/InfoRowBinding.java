/*
 * Holds a ConstraintLayout root, two text views named primaryText and secondaryText, and a nested
 * AdViewBinding2. The constructor stores each reference once in a final field, and getRoot returns
 * the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.include.AdViewBinding2;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    /**
     * A nested binding, not a view; its child views are reached through it, and getRoot here never
     * returns it.
     */
    @NonNull
    public final AdViewBinding2 includedBar;

    public InfoRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText,
            @NonNull AdViewBinding2 includedBar) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.includedBar = includedBar;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
