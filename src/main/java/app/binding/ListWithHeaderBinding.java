package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 带头部的RecyclerView列表Binding
 */
public final class ListWithHeaderBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final EmptyStateBinding headerBinding;
    @NonNull
    public final RecyclerView recyclerView;
    
    /**
     * recyclerView is passed before headerBinding, although headerBinding is declared first. The
     * types differ, so a swap would not compile.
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
}
