package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.ms.ui.widget.FoodInfoView;
import com.obmeren.ms.ui.widget.LoadingView;

import common.AdViewBinding3;

/**
 * 食物详情Binding
 */
public final class FoodDetailBinding implements ViewBinding {
    
    /**
     * Root returned by getRoot. contentLayout is a distinct ConstraintLayout, so both must be
     * passed and neither stands in for the other.
     */
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FoodInfoView foodInfoView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LoadingView loadingView;
    
    @NonNull
    public final ImageView foodImage;
    /**
     * thirdBadge is a plain ImageView, while firstBadge and secondBadge are AppCompatImageView. It
     * is still passed in the image group, right after secondBadge.
     */
    @NonNull
    public final ImageView thirdBadge;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView servingText;
    @NonNull
    public final TextView energyText;
    @NonNull
    public final TextView proteinText;
    @NonNull
    public final TextView fatText;
    @NonNull
    public final TextView carbText;
    @NonNull
    public final TextView sodiumText;
    
    @NonNull
    public final ShapeableImageView firstPhoto;
    @NonNull
    public final ShapeableImageView secondPhoto;
    
    @NonNull
    public final AppCompatImageView firstBadge;
    @NonNull
    public final AppCompatImageView secondBadge;
    
    @NonNull
    public final AdViewBinding3 includedBinding;
    
    /**
     * Arguments are grouped with the image views first, then contentLayout and the texts, then
     * includedBinding, foodInfoView, loadingView and scrollView. This does not follow the field
     * declarations.
     */
    public FoodDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView foodImage,
            @NonNull ShapeableImageView firstPhoto,
            @NonNull ShapeableImageView secondPhoto,
            @NonNull AppCompatImageView firstBadge,
            @NonNull AppCompatImageView secondBadge,
            @NonNull ImageView thirdBadge,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView nameText,
            @NonNull TextView brandText,
            @NonNull TextView servingText,
            @NonNull TextView energyText,
            @NonNull TextView proteinText,
            @NonNull TextView fatText,
            @NonNull TextView carbText,
            @NonNull TextView sodiumText,
            @NonNull AdViewBinding3 includedBinding,
            @NonNull FoodInfoView foodInfoView,
            @NonNull LoadingView loadingView,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.foodImage = foodImage;
        this.firstPhoto = firstPhoto;
        this.secondPhoto = secondPhoto;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
        this.contentLayout = contentLayout;
        // The eight TextViews share one type, so the compiler cannot catch a swapped pair such as
        // proteinText and fatText.
        this.nameText = nameText;
        this.brandText = brandText;
        this.servingText = servingText;
        this.energyText = energyText;
        this.proteinText = proteinText;
        this.fatText = fatText;
        this.carbText = carbText;
        this.sodiumText = sodiumText;
        this.includedBinding = includedBinding;
        this.foodInfoView = foodInfoView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
