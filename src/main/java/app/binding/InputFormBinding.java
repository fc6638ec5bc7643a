/*
 * Holds a NestedScrollView root and two parallel input fields, each reached through three
 * references: a CommonInputView, a TextInputLayout and a TextInputEditText. All seven views come
 * from the constructor, the class performs no lookup, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obmeren.ms.ui.widget.CommonInputView;

public final class InputFormBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final CommonInputView firstInput;

    @NonNull
    public final CommonInputView secondInput;

    @NonNull
    public final TextInputEditText firstEditText;

    @NonNull
    public final TextInputEditText secondEditText;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    /**
     * Each view type appears twice, first and second, so the compiler accepts the two members of a
     * pair swapped; keep first before second in every pair.
     */
    public InputFormBinding(
            @NonNull NestedScrollView root,
            @NonNull CommonInputView firstInput,
            @NonNull CommonInputView secondInput,
            @NonNull TextInputEditText firstEditText,
            @NonNull TextInputEditText secondEditText,
            @NonNull TextInputLayout firstInputLayout,
            @NonNull TextInputLayout secondInputLayout) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
