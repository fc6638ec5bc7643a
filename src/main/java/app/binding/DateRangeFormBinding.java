/*
 * Groups the views of a scrolling form: two date-time pickers, a free-text note field, and two
 * custom input views named nameInput and phoneInput. All six are held in final fields that are set
 * once in the constructor. The NestedScrollView is the root that getRoot returns, and callers read
 * or fill each input through its field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.obmeren.ms.ui.widget.CommonInputView;
import com.obmeren.ms.ui.widget.DateTimePickerView;

public final class DateRangeFormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollLayout;
    @NonNull
    public final DateTimePickerView startDatePicker;
    @NonNull
    public final DateTimePickerView endDatePicker;
    @NonNull
    public final TextInputEditText noteInput;
    @NonNull
    public final CommonInputView nameInput;
    @NonNull
    public final CommonInputView phoneInput;

    /**
     * Both pickers share one type, and so do both input views. The compiler therefore cannot catch
     * a start/end or name/phone swap at the call site, and each argument must match its parameter
     * position.
     */
    public DateRangeFormBinding(@NonNull NestedScrollView scrollLayout,
            @NonNull DateTimePickerView startDatePicker,
            @NonNull DateTimePickerView endDatePicker,
            @NonNull TextInputEditText noteInput,
            @NonNull CommonInputView nameInput,
            @NonNull CommonInputView phoneInput) {
        this.scrollLayout = scrollLayout;
        this.startDatePicker = startDatePicker;
        this.endDatePicker = endDatePicker;
        this.noteInput = noteInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    @NonNull @Override public View getRoot() { return scrollLayout; }
}
