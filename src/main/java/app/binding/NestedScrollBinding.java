package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.include.AdViewBinding2;

/**
 * 嵌套滚动布局Binding
 */
public final class NestedScrollBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final NestedScrollView viewScroll;
    @NonNull
    public final RecyclerTitleBinding viewContacts;
    /**
     * viewOther is declared before viewMyQr but is passed after it.
     */
    @NonNull
    public final RecyclerTitleBinding viewOther;
    @NonNull
    public final IconLabelBinding2 viewMyQr;
    
    @NonNull
    public final AdViewBinding2 viewAd1;
    
    /**
     * viewAd1 comes first and viewScroll last. viewContacts and viewOther share the
     * RecyclerTitleBinding type, so only their positions around viewMyQr tell them apart.
     */
    public NestedScrollBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdViewBinding2 viewAd1,
            @NonNull RecyclerTitleBinding viewContacts,
            @NonNull IconLabelBinding2 viewMyQr,
            @NonNull RecyclerTitleBinding viewOther,
            @NonNull NestedScrollView viewScroll) {
        this.rootView = rootView;
        this.viewAd1 = viewAd1;
        this.viewContacts = viewContacts;
        this.viewMyQr = viewMyQr;
        this.viewOther = viewOther;
        this.viewScroll = viewScroll;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
