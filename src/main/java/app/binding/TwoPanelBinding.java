package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds two LinearLayout panels under a ConstraintLayout. Both panels share a type, so left and
 * right must be passed in that order.
 */
public final class TwoPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    public TwoPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
