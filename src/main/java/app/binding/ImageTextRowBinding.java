/*
 * Binds the layout_template_title layout in two steps: inflate builds the tree and may attach it,
 * then bind finds iv_bg and tv_content below the root, or throws a NullPointerException naming the
 * first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.healthapplines.scanner.ai.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * Takes the root as its last argument, unlike the other bindings here that take it first; bind
     * passes it in that position.
     */
    public ImageTextRowBinding(@NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvContent,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root. Parent, if given,
        // only supplies LayoutParams, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_template_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_bg;
        AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) return missing(rootView, id);
        id = R.id.tv_content;
        AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) return missing(rootView, id);
        // Reached only when both views were found; the cast requires the layout's root to be a
        // ConstraintLayout.
        return new ImageTextRowBinding(ivBg, tvContent, (ConstraintLayout) rootView);
    }

    private static ImageTextRowBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
