/*
 * Binds layout_home_food_info. inflate inflates it unattached, adds it to parent on request, then
 * bind finds rv_news, tv_more and tv_title and throws a NullPointerException naming the first id
 * that is missing. The root doubles as contentLayout, so rootView and contentLayout are the same
 * view. getMoreText and getFlTop return emptyText and contentLayout under the names that other
 * screens read.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * 历史记录列表Binding
 */
public final class HistoryListBinding implements ViewBinding {
    
    /**
     * The layout's root, cast to ConstraintLayout in bind; it is also stored as contentLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the view with id tv_more.
     */
    @NonNull
    public final TextView emptyText;
    /**
     * Holds the view with id tv_title.
     */
    @NonNull
    public final TextView countText;
    
    public HistoryListBinding(@NonNull ConstraintLayout rootView,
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
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The "more" link (tv_more): emptyText under the name FoodInfoView reads. */
    @NonNull
    public TextView getMoreText() {
        return emptyText;
    }

    /** The card's background (contentLayout, the root): the name ScanResultActivity styles. */
    @NonNull
    public ConstraintLayout getFlTop() {
        return contentLayout;
    }

    /**
     * Inflates unattached so that inflate returns the layout's root rather than parent, then adds
     * the root when asked; parent must be non-null in that case.
     */
    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_food_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Binds layout_home_food_info: the title (countText), the "more" link (emptyText) and the list. */
    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw below names the view that failed; the
        // nested ifs stop at the first null.
        int id = R.id.rv_news;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.tv_more;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText != null) {
                id = R.id.tv_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    // Passes root twice, once as rootView and once as contentLayout.
                    return new HistoryListBinding(root, root, recyclerView, moreText, titleText);
                }
            }
        }
        // Reached when any lookup returns null. If tv_more is missing, for example, id is
        // R.id.tv_more when the message is built.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
