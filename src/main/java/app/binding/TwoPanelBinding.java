/*
 * Inflates activity_native_open and binds its ConstraintLayout root with two LinearLayout
 * children, left_panel and right_panel. Both inflate variants hand the new view to bind. bind
 * finds the panels by id in that order and throws via missing at the first one that is absent.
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

public final class TwoPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    public TwoPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TwoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout parameters are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. If attachToParent is true, parent must not be null, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_native_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoPanelBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so if left_panel is absent the message names it and
        // right_panel is never searched.
        int id;
        id = R.id.left_panel;
        LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
        if (leftPanel == null) return missing(rootView, id);
        id = R.id.right_panel;
        LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
        if (rightPanel == null) return missing(rootView, id);
        // Both panels share the LinearLayout type, so the argument order here decides which one is
        // left. rootView must be a ConstraintLayout, or the cast throws ClassCastException.
        return new TwoPanelBinding((ConstraintLayout) rootView, leftPanel, rightPanel);
    }

    private static TwoPanelBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
