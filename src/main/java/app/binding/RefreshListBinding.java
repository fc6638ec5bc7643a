/*
 * Binds a refreshable list screen in two shapes. One constructor takes a FrameLayout root with a
 * content frame and an empty text; the other takes a ConstraintLayout root with a header row, for
 * activity_news_read. Both fill the same views under two sets of names (backButton and ivBack,
 * emptyLayout and llEmpty, recyclerView and rvData, refreshLayout and swipeRefresh), so either
 * name reaches one view. Fields a shape has no view for are null: clHeader in the first shape,
 * contentFrame and emptyText in the second.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 下拉刷新列表Binding
 */
public final class RefreshListBinding implements ViewBinding {
    
    /**
     * Typed as ViewGroup so it can hold either root type.
     */
    @NonNull
    public final ViewGroup rootView;
    
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final TextView emptyText;
    /** The news list page's views (activity_news_read), under the names NewsReadActivity reads. */
    public final ConstraintLayout clHeader;
    public final AppCompatImageView ivBack;
    public final LinearLayout llEmpty;
    public final RecyclerView rvData;
    public final SwipeRefreshLayout swipeRefresh;
    
    /**
     * FrameLayout shape: clHeader stays null and the other aliases copy the views passed in.
     */
    public RefreshListBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView backButton,
            @NonNull LinearLayout emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        // This shape has no header row.
        this.clHeader = null;
        this.ivBack = backButton;
        this.llEmpty = emptyLayout;
        this.rvData = recyclerView;
        this.swipeRefresh = refreshLayout;
    }

    /** activity_news_read: a header row with the back button over the refreshable list and the empty view. */
    public RefreshListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHeader,
            @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayout llEmpty,
            @NonNull RecyclerView rvData,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        // This layout has no views for contentFrame and emptyText, so both are null here.
        this.contentFrame = null;
        this.emptyText = null;
        this.clHeader = clHeader;
        this.ivBack = ivBack;
        this.llEmpty = llEmpty;
        this.rvData = rvData;
        this.swipeRefresh = swipeRefresh;
        // The first set of names points to the same views as the second.
        this.backButton = ivBack;
        this.emptyLayout = llEmpty;
        this.recyclerView = rvData;
        this.refreshLayout = swipeRefresh;
    }
    
    /**
     * Returns whichever root the constructor received.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
