/*
 * Bundles a FrameLayout root with two styled text views, one bold and one thin. The constructor
 * stores the three references exactly as given, and getRoot hands back the frame so it can be set
 * as content or added to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;
import com.obmeren.ms.ui.widget.ThinTextView;

/**
 * Uses BoldTextView and ThinTextView from com.obmeren.ms.ui.widget.
 */
public final class BoldThinBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final BoldTextView boldText;
    @NonNull
    public final ThinTextView thinText;

    public BoldThinBinding(@NonNull FrameLayout rootLayout,
            @NonNull BoldTextView boldText,
            @NonNull ThinTextView thinText) {
        this.rootLayout = rootLayout;
        this.boldText = boldText;
        this.thinText = thinText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
