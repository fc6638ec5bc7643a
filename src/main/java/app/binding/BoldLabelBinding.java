/*
 * Holds typed references to a ConstraintLayout root and the four text views under it, so callers
 * reach each view through a field instead of an id lookup. The class looks nothing up itself: the
 * constructor's caller supplies every view, and getRoot returns the root for attaching to a
 * parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

public final class BoldLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BoldTextView firstLabel;

    @NonNull
    public final AppCompatTextView middleLabel;

    @NonNull
    public final BoldTextView secondLabel;

    @NonNull
    public final BoldTextView thirdLabel;

    /**
     * firstLabel, secondLabel and thirdLabel share one type, so only argument order keeps them
     * apart.
     */
    public BoldLabelBinding(
            @NonNull ConstraintLayout root,
            @NonNull BoldTextView firstLabel,
            @NonNull AppCompatTextView middleLabel,
            @NonNull BoldTextView secondLabel,
            @NonNull BoldTextView thirdLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.middleLabel = middleLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
