/*
 * Inflates the splash layout and binds its views in one step. The static inflate method looks up
 * five required children in a fixed order and throws as soon as one is missing, naming that view's
 * id in the message. The constructor stores the six views it receives and copies three of them
 * into a second set of fields, so each of those views can be reached under two names. getRoot
 * returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.healthapplines.scanner.ai.R;

public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    /** The splash's names for progressBar, titleText and messageText (layout activity_splash). */
    @NonNull
    public final ContentLoadingProgressBar loadingPro;
    @NonNull
    public final TextView tvEnteringTheApp;
    @NonNull
    public final TextView tvProgressValue;

    /**
     * Six views go in, but nine fields are filled, because the last three arguments are each
     * stored twice.
     */
    public LoadingStateBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        // These three assignments reuse the same objects as progressBar, titleText and
        // messageText. A change made through either name, such as setting progress or text, is
        // seen through the other.
        this.loadingPro = progressBar;
        this.tvEnteringTheApp = titleText;
        this.tvProgressValue = messageText;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        // missingId always holds the id of the view about to be looked up. Worked example: if
        // content_layout is found but animation_view is not, missingId has just become
        // animation_view, the lookup returns null, control falls through, and the throw reports
        // animation_view.
        int missingId = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
        if (contentLayout != null) {
            missingId = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(view, R.id.animation_view);
            if (animationView != null) {
                missingId = R.id.loading_pro;
                ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.loading_pro);
                if (progressBar != null) {
                    missingId = R.id.tv_entering_the_app;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_entering_the_app);
                    if (titleText != null) {
                        missingId = R.id.tv_progress_value;
                        TextView messageText = ViewBindings.findChildViewById(view, R.id.tv_progress_value);
                        if (messageText != null) {
                            // This is reached only when all five lookups succeed. The root view is
                            // cast to ConstraintLayout, so any other top element throws
                            // ClassCastException.
                            return new LoadingStateBinding((ConstraintLayout) view, contentLayout, animationView,
                                    progressBar, titleText, messageText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, such as a package-qualified
        // id entry, so the message identifies which view was absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
