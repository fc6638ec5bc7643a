/*
 * Inflates dialog_business_edit and collects its ConstraintLayout root and ten named child views
 * into one object. Both inflate methods lead to bind, which looks up each child by id in declared
 * order and stops at the first one that is absent; missing then throws with that id's resource
 * name. Callers can also skip inflation and call bind on a view tree they already have, as long as
 * its root is a ConstraintLayout holding all ten ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.healthapplines.scanner.ai.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.ms.ui.widget.MaxHeightNestedScrollView;

/**
 * Binds a detail panel. root and llLogo are both ConstraintLayouts, but getRoot returns only
 * root, so attach root when adding this view to a parent.
 */
public final class DetailPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group groupSelect;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final ShapeableImageView ivSelect;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ConstraintLayout llLogo;

    @NonNull
    public final TextView tvLogoTitle;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final MaxHeightNestedScrollView viewScroll;

    /**
     * ivAdd and ivDelete share a type, as do tvLogoTitle and tvSave. Pass them in declared
     * order, because the compiler cannot catch a swap.
     */
    public DetailPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull Group groupSelect,
            @NonNull AppCompatImageView ivAdd,
            @NonNull ImageView ivClose,
            @NonNull AppCompatImageView ivDelete,
            @NonNull ShapeableImageView ivSelect,
            @NonNull LinearLayout llContent,
            @NonNull ConstraintLayout llLogo,
            @NonNull TextView tvLogoTitle,
            @NonNull TextView tvSave,
            @NonNull MaxHeightNestedScrollView viewScroll) {
        this.root = root;
        this.groupSelect = groupSelect;
        this.ivAdd = ivAdd;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivSelect = ivSelect;
        this.llContent = llContent;
        this.llLogo = llLogo;
        this.tvLogoTitle = tvLogoTitle;
        this.tvSave = tvSave;
        this.viewScroll = viewScroll;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent layout parameters until
     * the caller adds it somewhere.
     */
    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Attaching is done by hand below, while parent still
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.dialog_business_edit, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so missing always receives the id that failed.
        int id;
        id = R.id.group_select;
        Group groupSelect = ViewBindings.findChildViewById(rootView, id);
        // missing always throws, so this return never yields a value; it only lets each check fit
        // on one line.
        if (groupSelect == null) return missing(rootView, id);
        id = R.id.iv_add;
        AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
        if (ivAdd == null) return missing(rootView, id);
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) return missing(rootView, id);
        id = R.id.iv_delete;
        AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete == null) return missing(rootView, id);
        id = R.id.iv_select;
        ShapeableImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
        if (ivSelect == null) return missing(rootView, id);
        id = R.id.ll_content;
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) return missing(rootView, id);
        id = R.id.ll_logo;
        ConstraintLayout llLogo = ViewBindings.findChildViewById(rootView, id);
        if (llLogo == null) return missing(rootView, id);
        id = R.id.tv_logo_title;
        TextView tvLogoTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLogoTitle == null) return missing(rootView, id);
        id = R.id.tv_save;
        TextView tvSave = ViewBindings.findChildViewById(rootView, id);
        if (tvSave == null) return missing(rootView, id);
        id = R.id.view_scroll;
        MaxHeightNestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
        if (viewScroll == null) return missing(rootView, id);
        // Reached only when all ten lookups succeed. rootView must itself be a ConstraintLayout,
        // or this cast throws ClassCastException.
        return new DetailPanelBinding((ConstraintLayout) rootView, groupSelect, ivAdd, ivClose, ivDelete, ivSelect, llContent, llLogo, tvLogoTitle, tvSave, viewScroll);
    }

    /**
     * Its return type matches bind only so it can sit in a return statement. It never returns
     * normally and always throws NullPointerException carrying the resource name of the given id.
     */
    private static DetailPanelBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
