// Stand-in for DateTimePicker's com.loper7.date_time_picker.number_picker.NumberPicker: a working number picker
// (Android's own NumberPicker). The app's code implements two of its nested interfaces under the names its build gave
// them: b_2, the value formatter (a(value) gives the text shown for a value), and d_2, which it implements with no
// method of its own.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public interface b_2 {
        String a(int value);
    }

    public interface d_2 {
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(b_2 formatter) {
        super.setFormatter(formatter == null ? null : formatter::a);
    }
}
