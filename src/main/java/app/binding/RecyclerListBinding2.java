/*
 * Holds a ConstraintLayout list card with a RecyclerView, an empty text and a count text. The
 * constructor stores each argument and getRoot returns rootView. The fields and parameter order
 * match HistoryListBinding, but instances come only from this constructor, so callers pass the
 * views themselves.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 带统计信息的RecyclerView列表Binding
 */
public final class RecyclerListBinding2 implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;
    
    /**
     * emptyText and countText share a type, so passing them swapped still compiles.
     */
    public RecyclerListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.countText = countText;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
