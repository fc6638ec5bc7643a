/*
 * Holds a ConstraintLayout root, a RecyclerView, and a text view exposed as tvMore. The
 * constructor stores the references once, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * List screen binding: the root, the list and the "more" text (layout_hot_news: rv_news, tv_more).
 */
public final class SimpleListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView tvMore;

    /**
     * The third argument, named emptyText here, is stored in tvMore. That field is the only way to
     * reach the view afterwards.
     */
    public SimpleListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView listView,
            @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.tvMore = emptyText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
