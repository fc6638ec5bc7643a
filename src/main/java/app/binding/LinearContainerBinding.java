/*
 * Inflates activity_native_inters and binds its ConstraintLayout root with one LinearLayout child,
 * content_container. Both inflate variants end in bind, which finds that child by id and throws
 * through missing when it is absent. bind can also be given a tree that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentContainer;

    public LinearContainerBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout contentContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, parent must be non-null, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.activity_native_inters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.content_container;
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) return missing(rootView, id);
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        return new LinearContainerBinding((ConstraintLayout) rootView, contentContainer);
    }

    /**
     * Always throws; the return type exists only so bind can write return missing(...).
     */
    private static LinearContainerBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
