/*
 * Binds the layout_template_label layout. inflate builds the tree, optionally adds it to a parent,
 * and hands its root to bind. bind finds iv_bg, iv_icon and tv_content below that root and stores
 * them with it. The first id not found makes missing throw a NullPointerException naming it.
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

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * The two image views share a type, so swapping ivBg and ivIcon compiles
     * and binds them the other way round.
     */
    public ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout's root, not
        // parent. Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_template_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress so that missing can name it. For example, if iv_bg is
        // found and iv_icon is not, the exception reports iv_icon and tv_content is never
        // searched.
        int id;
        id = R.id.iv_bg;
        AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) return missing(rootView, id);
        id = R.id.iv_icon;
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) return missing(rootView, id);
        id = R.id.tv_content;
        AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) return missing(rootView, id);
        // The ConstraintLayout cast throws ClassCastException if bind is given a view of another
        // type.
        return new ImageTextItemBinding((ConstraintLayout) rootView, ivBg, ivIcon, tvContent);
    }

    private static ImageTextItemBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
