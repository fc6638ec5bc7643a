package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import common.AdViewBinding2;

/**
 * 嵌套滚动布局Binding
 */
public final class NestedScrollBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerTitleBinding firstCard;
    /**
     * lastCard is declared before middleCard but is passed after it.
     */
    @NonNull
    public final RecyclerTitleBinding lastCard;
    @NonNull
    public final IconLabelBinding2 middleCard;
    
    @NonNull
    public final AdViewBinding2 includedBinding;
    
    /**
     * includedBinding comes first and scrollView last. firstCard and lastCard share the
     * RecyclerTitleBinding type, so only their positions around middleCard tell them apart.
     */
    public NestedScrollBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdViewBinding2 includedBinding,
            @NonNull RecyclerTitleBinding firstCard,
            @NonNull IconLabelBinding2 middleCard,
            @NonNull RecyclerTitleBinding lastCard,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.firstCard = firstCard;
        this.middleCard = middleCard;
        this.lastCard = lastCard;
        this.scrollView = scrollView;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
