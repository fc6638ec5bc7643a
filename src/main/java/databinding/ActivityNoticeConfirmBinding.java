/*
 * Holds a ConstraintLayout root with a skip text and an open text. The class has no inflate or
 * bind, so the only way to get one is the public constructor, which stores the three views it is
 * given without any lookup or check.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * Binds layout activity_notice_confirm; NoticeConfirmActivity looks the views up itself.
 */
public final class ActivityNoticeConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView ivSkip;
    @NonNull
    public final BoldTextView tvOpen;

    public ActivityNoticeConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivSkip,
            @NonNull BoldTextView tvOpen) {
        this.rootView = rootView;
        this.ivSkip = ivSkip;
        this.tvOpen = tvOpen;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
