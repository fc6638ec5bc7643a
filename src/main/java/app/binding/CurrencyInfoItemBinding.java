/*
 * Inflates fragment_currency_info_item and wraps its FrameLayout root plus five child views in one
 * object: an empty-state icon and container, a list, a swipe-refresh wrapper and a refresh label.
 * inflate is the only entry point. It inflates the layout, finds each child by id in a fixed
 * order, and then either builds the binding or throws, naming the first id it could not find.
 */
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

public final class CurrencyInfoItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView ivEmptyIcon;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvRefresh;

    public CurrencyInfoItemBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatImageView ivEmptyIcon,
            @NonNull LinearLayout llEmpty,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView tvRefresh) {
        this.root = root;
        this.ivEmptyIcon = ivEmptyIcon;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CurrencyInfoItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the view is never added to parent. parent, which may be null,
        // only supplies layout parameters, and the caller must add getRoot() itself.
        View view = inflater.inflate(R.layout.fragment_currency_info_item, parent, false);
        // missingId moves to the next id before each lookup, so when a lookup returns null it
        // already holds that id. For example, if iv_empty_icon is found but ll_empty is not, the
        // exception names ll_empty and the last three ids are never searched.
        int missingId = R.id.iv_empty_icon;
        AppCompatImageView ivEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_empty_icon);
        if (ivEmptyIcon != null) {
            missingId = R.id.ll_empty;
            LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_empty);
            if (llEmpty != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.swipe_refresh;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                    if (refreshLayout != null) {
                        missingId = R.id.tv_refresh;
                        TextView tvRefresh = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refresh);
                        if (tvRefresh != null) {
                            // The layout's root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            return new CurrencyInfoItemBinding((FrameLayout) view, ivEmptyIcon, llEmpty, recyclerView, refreshLayout, tvRefresh);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
