/*
 * Holds a ConstraintLayout root, two LinearLayouts named leftLayout and rightLayout, and a nested
 * AdViewBinding2. The constructor stores each reference once in a final field, and getRoot returns
 * the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.include.AdViewBinding2;

public final class SplitPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    /**
     * A nested binding rather than a view, so its own children are reached through it. getRoot
     * never returns it.
     */
    @NonNull
    public final AdViewBinding2 includedBar;

    public SplitPanelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull AdViewBinding2 includedBar) {
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.includedBar = includedBar;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
