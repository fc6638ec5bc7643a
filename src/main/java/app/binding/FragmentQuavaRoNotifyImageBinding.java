package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_quava_ro_notify_image: the notification guide picture that the scan tab inflates
 * from its stub vs_notify_guide_container1 while notifications are off.
 */
public final class FragmentQuavaRoNotifyImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private FragmentQuavaRoNotifyImageBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuavaRoNotifyImageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentQuavaRoNotifyImageBinding((ImageView) rootView);
    }
}
