/*
 * Inflates layout_news_list and binds its header row, through EmptyStateBinding.bind, and its
 * RecyclerView; the constructor only stores what inflate found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

/**
 * 带头部的RecyclerView列表Binding
 */
public final class ListWithHeaderBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    /**
     * Binding of the view with id news_header, built in inflate.
     */
    @NonNull
    public final EmptyStateBinding headerBinding;
    @NonNull
    public final RecyclerView recyclerView;
    
    /**
     * recyclerView comes before headerBinding here, unlike the field order.
     */
    public ListWithHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull EmptyStateBinding headerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Inflates layout layout_news_list (WeatherNewsView): the header row and the news list. */
    @NonNull
    public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate returns the layout's root, which the LinearLayout
        // cast below needs. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_news_list, parent, false);
        if (attachToParent) parent.addView(root);
        View header = ViewBindings.findChildViewById(root, R.id.news_header);
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
        // This message names no id, so a missing header and a missing list give the same text.
        if (header == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in layout_news_list");
        }
        // EmptyStateBinding.bind runs on the header only after both views have been found.
        return new ListWithHeaderBinding((LinearLayout) root, recyclerView, EmptyStateBinding.bind(header));
    }
}
