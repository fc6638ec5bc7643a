/*
 * Holds a NestedScrollView root with a title text view and a custom input view. The constructor
 * stores the three references as given, and getRoot returns the scroll view, so the whole form is
 * placed as one unit.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.CommonInputView;

public final class TitleInputBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CommonInputView inputView;

    public TitleInputBinding(@NonNull NestedScrollView scrollLayout,
            @NonNull TextView titleText,
            @NonNull CommonInputView inputView) {
        this.scrollLayout = scrollLayout;
        this.titleText = titleText;
        this.inputView = inputView;
    }

    @NonNull @Override public View getRoot() { return scrollLayout; }
}
