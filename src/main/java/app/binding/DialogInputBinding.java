/*
 * Keeps the URL input view and its four shortcut texts under one NestedScrollView root; the
 * constructor only stores what it is given, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.obmeren.ms.ui.widget.CommonInputView;

/**
 * Binds fragment_create_urls: the URL input with its prefix and suffix shortcuts.
 */
public final class DialogInputBinding implements ViewBinding {
    /**
     * A NestedScrollView root lets the input and its shortcuts scroll together when the space is
     * short.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final TextView prefixOneView;
    @NonNull
    public final TextView prefixTwoView;
    @NonNull
    public final TextView prefixThreeView;
    @NonNull
    public final TextView suffixOneView;
    @NonNull
    public final CommonInputView inputView;

    /**
     * The four shortcut TextViews share one type, so swapping two arguments compiles but attaches
     * the wrong text to a prefix or suffix field.
     */
    public DialogInputBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView prefixOneView,
            @NonNull TextView prefixTwoView,
            @NonNull TextView prefixThreeView,
            @NonNull TextView suffixOneView,
            @NonNull CommonInputView inputView) {
        // Nothing here checks the arguments; a view absent from the layout must be caught by the
        // caller before construction.
        this.rootView = rootView;
        this.prefixOneView = prefixOneView;
        this.prefixTwoView = prefixTwoView;
        this.prefixThreeView = prefixThreeView;
        this.suffixOneView = suffixOneView;
        this.inputView = inputView;
    }

    @NonNull @Override public View getRoot() { return rootView; }
}
