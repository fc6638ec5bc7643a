package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 下拉刷新列表Binding
 */
public final class RefreshListBinding implements ViewBinding {
    
    /**
     * Root returned by getRoot. contentFrame is also a FrameLayout, so swapping the two compiles,
     * but getRoot would then return the inner frame.
     */
    @NonNull
    public final FrameLayout rootView;
    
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
    
    /**
     * backButton comes second and refreshLayout after recyclerView, which differs from the field
     * order.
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
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
