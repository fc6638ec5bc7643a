/*
 * Holds the views of the dialog_notify_permission_guide layout: a close icon and an enable-now
 * text under a ConstraintLayout root. inflate builds the layout detached, finds the two views in
 * that order, and returns the binding. If either view is absent, it throws a NullPointerException
 * naming that view's ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * Binds layout dialog_notify_permission_guide.
 */
public final class DialogNotifyPermissionGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final TextView tvEnableNow;

    public DialogNotifyPermissionGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvEnableNow) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvEnableNow = tvEnableNow;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotifyPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_notify_permission_guide, null, false);
        // missingId tracks the lookup in progress. If iv_close is absent, the message names
        // iv_close and tv_enable_now is never searched; if only tv_enable_now is absent, it is the
        // one named.
        int missingId;
        missingId = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(view, missingId);
        if (ivClose != null) {
            missingId = R.id.tv_enable_now;
            TextView tvEnableNow = ViewBindings.findChildViewById(view, missingId);
            if (tvEnableNow != null) {
                // Reached only when both views are found. The root is cast to ConstraintLayout
                // unchecked, so the layout's root must be of that class.
                return new DialogNotifyPermissionGuideBinding((ConstraintLayout) view, ivClose, tvEnableNow);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
