package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root and one LinearLayout. contentContainer is a separate view from the
 * root returned by getRoot.
 */
public final class LinearContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentContainer;

    public LinearContainerBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout contentContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
