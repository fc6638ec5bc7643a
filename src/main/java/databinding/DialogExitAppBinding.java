/*
 * Holds the views of the dialog_exit_app layout: an OK container, a time text, a check icon, a
 * close text and an ad container. inflate builds the layout with no parent and finds the five
 * views in that order. It wraps the ad container in an AdViewBinding2 and returns a binding rooted
 * at the ConstraintLayout. If any view is absent, it throws a NullPointerException naming that
 * view's ID instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout dialog_exit_app.
 */
public final class DialogExitAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clOk;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final AdViewBinding2 viewAd;

    public DialogExitAppBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOk,
            @NonNull TextView tvTime, @NonNull ImageView ivCheck, @NonNull TextView tvClose,
            @NonNull AdViewBinding2 viewAd) {
        this.rootView = rootView;
        this.clOk = clOk;
        this.tvTime = tvTime;
        this.ivCheck = ivCheck;
        this.tvClose = tvClose;
        this.viewAd = viewAd;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        // The dialog's view is inflated detached; the binding does not attach it anywhere.
        View view = inflater.inflate(R.layout.dialog_exit_app, null, false);
        // missingId is updated before every lookup, so it names the view whose lookup just failed.
        // For example, if cl_ok and tv_time are found but iv_check is not, the message names
        // iv_check, and tv_close and view_ad are never looked up.
        int missingId;
        missingId = R.id.cl_ok;
        ConstraintLayout clOk = ViewBindings.findChildViewById(view, missingId);
        if (clOk != null) {
            missingId = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(view, missingId);
            if (tvTime != null) {
                missingId = R.id.iv_check;
                ImageView ivCheck = ViewBindings.findChildViewById(view, missingId);
                if (ivCheck != null) {
                    missingId = R.id.tv_close;
                    TextView tvClose = ViewBindings.findChildViewById(view, missingId);
                    if (tvClose != null) {
                        missingId = R.id.view_ad;
                        View viewAdRoot = ViewBindings.findChildViewById(view, missingId);
                        if (viewAdRoot != null) {
                            // Reached only when all five views are found. The root is cast to
                            // ConstraintLayout without a check, and the view_ad root becomes its
                            // own AdViewBinding2.
                            return new DialogExitAppBinding((ConstraintLayout) view, clOk, tvTime, ivCheck,
                                    tvClose, AdViewBinding2.bind(viewAdRoot));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
