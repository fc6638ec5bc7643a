package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_quava_ro_notify_layout: the "turn on notifications" row that the scan tab inflates
 * from its stub vs_notify_guide_container while notifications are off.
 */
public final class FragmentQuavaRoNotifyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentQuavaRoNotifyLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuavaRoNotifyLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentQuavaRoNotifyLayoutBinding((LinearLayout) rootView);
    }
}
