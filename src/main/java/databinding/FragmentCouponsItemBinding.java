/*
 * Holds six views of the fragment_coupons_item layout under a FrameLayout root: a second
 * FrameLayout, an empty-state icon and container, a list, a swipe-to-refresh layout and a refresh
 * text. There is no inflate or bind here, so the only way to get one is the public constructor,
 * which stores the views exactly as given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** Views of fragment_coupons_item that CouponsItemFragment uses. */
public final class FragmentCouponsItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * flRoot is a separate field from rootView, though both are FrameLayouts; the constructor does
     * not check whether they are the same view.
     */
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final AppCompatImageView ivEmptyIcon;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvRefresh;

    /**
     * No lookups or checks run here, so each field is only as correct as the view the caller
     * passes for it.
     */
    public FragmentCouponsItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
            @NonNull AppCompatImageView ivEmptyIcon, @NonNull LinearLayout llEmpty,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.ivEmptyIcon = ivEmptyIcon;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
