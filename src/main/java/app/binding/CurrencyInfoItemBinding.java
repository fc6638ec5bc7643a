package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * Binds the currency info list: a pull-to-refresh list plus empty-state views. Unlike the other
 * bindings here, it can inflate its own layout.
 */
public final class CurrencyInfoItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView refreshText;

    public CurrencyInfoItemBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatImageView emptyIcon,
            @NonNull LinearLayout emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView refreshText) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.refreshText = refreshText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the layout, then looks up each required child. parent may be null. It is passed
     * with attachToRoot false, so the view is never added to it and the inflated root is returned.
     */
    @NonNull
    public static CurrencyInfoItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_currency_info_item, parent, false);
        // missingId always holds the id currently being looked up. If a lookup fails, the
        // exception therefore names the first absent child. Keep the assignment ahead of each
        // lookup.
        int missingId = R.id.iv_empty_icon;
        AppCompatImageView emptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_empty_icon);
        if (emptyIcon != null) {
            missingId = R.id.ll_empty;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_empty);
            if (emptyLayout != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.swipe_refresh;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                    if (refreshLayout != null) {
                        missingId = R.id.tv_refresh;
                        TextView refreshText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refresh);
                        if (refreshText != null) {
                            // The inflated root is cast to FrameLayout. If the layout's root were
                            // another type, this cast would throw ClassCastException.
                            return new CurrencyInfoItemBinding((FrameLayout) view, emptyIcon, emptyLayout, recyclerView, refreshLayout, refreshText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The message carries the full resource name of
        // missingId; for example, if only tv_refresh is absent, it names that id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
