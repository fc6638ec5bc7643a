/*
 * Keeps the date-time picker row's label and value views as fields, so callers reach them without
 * any lookup. The constructor only stores the three views it is given, and nothing here checks how
 * they sit in the layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_date_time_picker: the prefix label and the shown date-time.
 */
public final class LayoutDateTimePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPrefix;

    public LayoutDateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvPrefix) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvPrefix = tvPrefix;
    }

    /**
     * Returns the same rootView that was stored, so callers attach or measure that LinearLayout.
     */
    @NonNull @Override public View getRoot() { return rootView; }
}
