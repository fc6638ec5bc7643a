/*
 * Binds a header layout by looking up its two text views under the given root, failing at once if
 * either is absent, and wraps them with the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * Binds layout layout_news_list_header: the news list's title row with "more" and "no more".
 */
public final class EmptyStateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvNoMore;

    public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMore, @NonNull TextView tvNoMore) {
        this.rootView = rootView;
        this.tvMore = tvMore;
        this.tvNoMore = tvNoMore;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // findChildViewById searches under rootView by id and returns null when the view is absent
        // rather than throwing.
        TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
        TextView tvNoMore = ViewBindings.findChildViewById(rootView, R.id.tv_no_more);
        // Either lookup missing fails here with the layout's name, instead of a later
        // NullPointerException at first use of the field.
        if (tvMore == null || tvNoMore == null) {
            throw new NullPointerException("Missing required view in layout_news_list_header");
        }
        // The cast expects the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new EmptyStateBinding((LinearLayout) rootView, tvMore, tvNoMore);
    }
}
