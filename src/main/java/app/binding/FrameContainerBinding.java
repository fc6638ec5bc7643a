/*
 * Holds a ConstraintLayout root and a FrameLayout kept as a separate field. getRoot returns the
 * ConstraintLayout rather than the frame, so callers use contentFrame only to reach the frame
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;

    public FrameContainerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
