/*
 * Holds a ConstraintLayout root with an allow background image, a hand image, a skip image, a
 * notice description text and an open text. There is no inflate or bind here, so whoever builds it
 * must find the five views in the layout and pass them to the constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * Binds layout activity_notice_set_guide_new; NoticeSetGuideActivity looks the views up itself.
 */
public final class ActivityNoticeSetGuideNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivAllowBg;
    @NonNull
    public final AppCompatImageView ivHand;
    @NonNull
    public final AppCompatImageView ivSkip;
    @NonNull
    public final AppCompatTextView tvNoticeDesc;
    @NonNull
    public final BoldTextView tvOpen;

    /**
     * Stores the given views as they are. Nothing checks that they belong to rootView, so the
     * fields are only as correct as the views the caller passes in.
     */
    public ActivityNoticeSetGuideNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAllowBg, @NonNull AppCompatImageView ivHand,
            @NonNull AppCompatImageView ivSkip, @NonNull AppCompatTextView tvNoticeDesc,
            @NonNull BoldTextView tvOpen) {
        this.rootView = rootView;
        this.ivAllowBg = ivAllowBg;
        this.ivHand = ivHand;
        this.ivSkip = ivSkip;
        this.tvNoticeDesc = tvNoticeDesc;
        this.tvOpen = tvOpen;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
