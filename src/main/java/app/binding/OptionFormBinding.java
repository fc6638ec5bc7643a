/*
 * Holds the views of a scrolling form: an image, three radio buttons with a RadioGroup, and a
 * custom input view. The constructor stores each reference once in a final field, and getRoot
 * returns the NestedScrollView root. No code here reads or changes the selection; callers do that
 * through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.ms.ui.widget.CommonInputView;

public final class OptionFormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootLayout;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final RadioButton optionOneButton;
    @NonNull
    public final RadioButton optionTwoButton;
    @NonNull
    public final RadioButton optionThreeButton;
    /**
     * A RadioGroup keeps at most one of its RadioButton children checked. The three buttons are
     * also held as separate fields, so each can be checked or read directly without going through
     * the group.
     */
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final CommonInputView inputView;

    /**
     * The three RadioButton parameters share one type, so the compiler cannot catch them passed in
     * the wrong order. Each must match its parameter position.
     */
    public OptionFormBinding(@NonNull NestedScrollView rootLayout,
            @NonNull ShapeableImageView imageView,
            @NonNull RadioButton optionOneButton,
            @NonNull RadioButton optionTwoButton,
            @NonNull RadioButton optionThreeButton,
            @NonNull RadioGroup optionGroup,
            @NonNull CommonInputView inputView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.optionGroup = optionGroup;
        this.inputView = inputView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
