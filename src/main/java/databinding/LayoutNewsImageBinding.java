/*
 * Inflates or wraps the news image layout and exposes its root and picture view. Both inflate
 * overloads end in bind, which looks up iv_image under the given root. When that view is absent,
 * bind throws a NullPointerException that names the resource, so a finished binding always holds
 * both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;

/**
 * Binds layout layout_news_image: the news picture, sized by its width-to-height ratio.
 */
public final class LayoutNewsImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivImage;

    public LayoutNewsImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and only then added, so bind always runs on the
        // layout's own root; with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_news_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutNewsImageBinding bind(@NonNull View rootView) {
        ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
        if (ivImage == null) throw missing(rootView, R.id.iv_image);
        // The cast needs the layout's root to be a ConstraintLayout; any other root fails here
        // with ClassCastException.
        return new LayoutNewsImageBinding((ConstraintLayout) rootView, ivImage);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // says which view is missing.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
