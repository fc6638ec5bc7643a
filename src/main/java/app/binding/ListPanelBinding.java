/*
 * Inflates a list screen and binds its views in one step. The static inflate method builds the
 * view tree, finds four required children by id, fails fast if any is absent, and passes them with
 * the cast root to the constructor. Every field is final and set only there, and getRoot returns
 * the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final RecyclerView listView;

    public ListPanelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.listView = listView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    /** Inflates layout activity_hot_news (HotNewsActivity): title row with back icon, empty view, list. */
    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root carries no container layout params and is not
        // attached. The caller places it, for example with setContentView.
        View root = inflater.inflate(R.layout.activity_hot_news, null, false);
        // findChildViewById searches the root's descendants but skips the root itself, and returns
        // null when no view has the id.
        AppCompatImageView iconView = ViewBindings.findChildViewById(root, R.id.iv_back);
        LinearLayout firstLayout = ViewBindings.findChildViewById(root, R.id.ll_title);
        LinearLayout secondLayout = ViewBindings.findChildViewById(root, R.id.ll_empty);
        RecyclerView listView = ViewBindings.findChildViewById(root, R.id.rv_recommend);
        // All four lookups run before this one check, so the message cannot say which view was
        // missing. A new required view must be added both to the lookups and to this condition.
        if (iconView == null || firstLayout == null || secondLayout == null || listView == null) {
            throw new NullPointerException("Missing required view in activity_hot_news");
        }
        // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
        // ClassCastException here.
        return new ListPanelBinding((ConstraintLayout) root, iconView, firstLayout, secondLayout, listView);
    }
}
