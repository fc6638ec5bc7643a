/*
 * Holds a NestedScrollView root with a FrameLayout and a LinearLayout kept as separate fields. The
 * constructor stores the three references as given, and getRoot returns the scroll view rather
 * than either container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContainerBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout linearContainer;

    public ScrollContainerBinding(@NonNull NestedScrollView rootLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull LinearLayout linearContainer) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
