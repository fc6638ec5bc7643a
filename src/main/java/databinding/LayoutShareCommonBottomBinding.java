package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout layout_share_common_bottom: the strip under a shared image with the app's logo, a
 * QR code leading to the app and a line of text. CommonShareBottomView checks and builds it.
 */
public final class LayoutShareCommonBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivShareCode;
    @NonNull
    public final TextView tvShareDesc;

    public LayoutShareCommonBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShareCode,
            @NonNull TextView tvShareDesc) {
        this.rootView = rootView;
        this.ivShareCode = ivShareCode;
        this.tvShareDesc = tvShareDesc;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
