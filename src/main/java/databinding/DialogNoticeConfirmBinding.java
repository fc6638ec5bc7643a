/*
 * Holds the views of the dialog_notice_confirm layout: two texts, a maybe-later text and an open
 * text, under a ConstraintLayout root. inflate builds the layout with no parent and finds the four
 * texts in order. It returns the binding only if every one is present; otherwise it throws a
 * NullPointerException naming the first absent ID. This layout has no ad container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * Binds layout dialog_notice_confirm.
 */
public final class DialogNoticeConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tvMaybeLater;
    @NonNull
    public final TextView tvOpen;

    public DialogNoticeConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvMaybeLater, @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvMaybeLater = tvMaybeLater;
        this.tvOpen = tvOpen;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is not attached to any parent, so the caller places the root, for example as a
        // dialog's content.
        View view = inflater.inflate(R.layout.dialog_notice_confirm, null, false);
        // Each ID is stored in missingId before its lookup, so a failed lookup leaves that ID for
        // the message. For example, if tv_2 and tv_3 are found but tv_maybe_later is not, the
        // exception names tv_maybe_later, and tv_open is not searched.
        int missingId;
        missingId = R.id.tv_2;
        TextView tv2 = ViewBindings.findChildViewById(view, missingId);
        if (tv2 != null) {
            missingId = R.id.tv_3;
            TextView tv3 = ViewBindings.findChildViewById(view, missingId);
            if (tv3 != null) {
                missingId = R.id.tv_maybe_later;
                TextView tvMaybeLater = ViewBindings.findChildViewById(view, missingId);
                if (tvMaybeLater != null) {
                    missingId = R.id.tv_open;
                    TextView tvOpen = ViewBindings.findChildViewById(view, missingId);
                    if (tvOpen != null) {
                        // All four lookups have succeeded here. The root must be a
                        // ConstraintLayout, since it is cast without a check.
                        return new DialogNoticeConfirmBinding((ConstraintLayout) view, tv2, tv3, tvMaybeLater, tvOpen);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
