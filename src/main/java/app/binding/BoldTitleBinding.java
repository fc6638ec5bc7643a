/*
 * Holds a ConstraintLayout root together with a TextView and a BoldTextView from inside it, so
 * callers reach these views through fields instead of repeated lookups, and getRoot hands back the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

public final class BoldTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final BoldTextView boldTextView;

    public BoldTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
            @NonNull BoldTextView boldTextView) {
        this.rootView = rootView;
        this.textView = textView;
        this.boldTextView = boldTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
