/*
 * Binds the food detail layout, activity_food_info_detail, to typed fields. inflate inflates the
 * layout unattached, adds it to a parent when asked and passes the root to bind. bind looks up
 * each required child by id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException that names that id's resource. Each field holds the view of the id that
 * bind reads into it, whatever the field is called: foodImage holds iv_back and thirdBadge holds
 * iv_share, for example. Several getters return the same field under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.FoodInfoView;
import com.obmeren.ms.ui.widget.LoadingView;

import app.include.AdViewBinding2;

/**
 * 食物详情Binding
 */
public final class FoodDetailBinding implements ViewBinding {
    
    /**
     * The inflated layout's top view, cast from the View passed to bind; getRoot and getRootLayout
     * both return it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * Holds the view with id ll_content_container; getContentContainer and getLlContentContainer
     * both return it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FoodInfoView foodInfoView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LoadingView loadingView;
    
    /**
     * Holds the view with id iv_back.
     */
    @NonNull
    public final ImageView foodImage;
    @NonNull
    public final ImageView thirdBadge;
    /**
     * nameText holds tv_datasource_desc and brandText holds tv_datasource_label.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView brandText;
    /**
     * servingText through sodiumText hold, in order, tv_ingredients, tv_nova, tv_name,
     * tv_nutri_score_desc, tv_nutri_score and tv_quantity.
     */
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
    
    /**
     * firstPhoto holds iv_photo_bg and secondPhoto holds iv_photo.
     */
    @NonNull
    public final ShapeableImageView firstPhoto;
    @NonNull
    public final ShapeableImageView secondPhoto;
    
    /**
     * firstBadge holds iv_nutri_score and secondBadge holds iv_nova.
     */
    @NonNull
    public final AppCompatImageView firstBadge;
    @NonNull
    public final AppCompatImageView secondBadge;
    
    /**
     * Binding of the child found under view_ad, built by AdViewBinding2.bind during bind.
     */
    @NonNull
    public final AdViewBinding2 includedBinding;
    
    /**
     * Stores each view as given. The parameter order differs from the field order, so bind must
     * pass its arguments in this parameter order. Same-typed views, such as the eight TextViews,
     * can be swapped without a compile error.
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
            @NonNull AdViewBinding2 includedBinding,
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
    
    /**
     * Required by ViewBinding; returns the same view as getRootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // The names the detail screen and its listeners read.
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns includedBinding, the ad binding built from view_ad.
     */
    @NonNull
    public AdViewBinding2 getViewAd() {
        return includedBinding;
    }

    @NonNull
    public NestedScrollView getViewScroll() {
        // Returns the NestedScrollView bound from view_scroll.
        return scrollView;
    }

    /** The content column (ll_content_container) that sharing captures. */
    @NonNull
    public ConstraintLayout getContentContainer() {
        return contentLayout;
    }

    /**
     * A second name for getContentContainer; both return contentLayout.
     */
    @NonNull
    public ConstraintLayout getLlContentContainer() {
        return contentLayout;
    }

    /** The data source's label (tv_datasource_label). */
    @NonNull
    public TextView getTvDatasourceLabel() {
        return brandText;
    }

    /** The data source's link (tv_datasource_desc): the item's quote. */
    @NonNull
    public TextView getTvDatasourceDesc() {
        return nameText;
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the layout's root are not applied.
     */
    @NonNull
    public static FoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_food_info_detail and binds it. When attachToParent is true the root is
     * added to parent, so parent must then be non-null.
     */
    @NonNull
    public static FoodDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than
        // parent, which is what bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_food_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child of rootView by id and returns a binding that holds them;
     * rootView must be a ConstraintLayout.
     */
    @NonNull
    public static FoodDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw after it; the block
        // returns only when all nineteen lookups succeed.
        missingId: {
            id = R.id.iv_back;
            // findChildViewById searches rootView's descendants. If the layout lacks iv_back, for
            // example, it returns null here and the search ends with id still equal to
            // R.id.iv_back.
            ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
            if (foodImage == null) {
                break missingId;
            }

            id = R.id.iv_photo_bg;
            ShapeableImageView firstPhoto = ViewBindings.findChildViewById(rootView, id);
            if (firstPhoto == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ShapeableImageView secondPhoto = ViewBindings.findChildViewById(rootView, id);
            if (secondPhoto == null) {
                break missingId;
            }

            id = R.id.iv_nutri_score;
            AppCompatImageView firstBadge = ViewBindings.findChildViewById(rootView, id);
            if (firstBadge == null) {
                break missingId;
            }

            id = R.id.iv_nova;
            AppCompatImageView secondBadge = ViewBindings.findChildViewById(rootView, id);
            if (secondBadge == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView thirdBadge = ViewBindings.findChildViewById(rootView, id);
            if (thirdBadge == null) {
                break missingId;
            }

            id = R.id.ll_content_container;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // tv_datasource_desc goes into nameText and tv_datasource_label into brandText.
            id = R.id.tv_datasource_desc;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_datasource_label;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.tv_ingredients;
            TextView servingText = ViewBindings.findChildViewById(rootView, id);
            if (servingText == null) {
                break missingId;
            }

            id = R.id.tv_nova;
            TextView energyText = ViewBindings.findChildViewById(rootView, id);
            if (energyText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView proteinText = ViewBindings.findChildViewById(rootView, id);
            if (proteinText == null) {
                break missingId;
            }

            id = R.id.tv_nutri_score_desc;
            TextView fatText = ViewBindings.findChildViewById(rootView, id);
            if (fatText == null) {
                break missingId;
            }

            id = R.id.tv_nutri_score;
            TextView carbText = ViewBindings.findChildViewById(rootView, id);
            if (carbText == null) {
                break missingId;
            }

            id = R.id.tv_quantity;
            TextView sodiumText = ViewBindings.findChildViewById(rootView, id);
            if (sodiumText == null) {
                break missingId;
            }

            id = R.id.view_ad;
            // Read as a plain View because AdViewBinding2.bind, called in the return below, builds
            // the included ad binding from it.
            View viewAd = ViewBindings.findChildViewById(rootView, id);
            if (viewAd == null) {
                break missingId;
            }

            id = R.id.view_food_recommend;
            FoodInfoView foodInfoView = ViewBindings.findChildViewById(rootView, id);
            if (foodInfoView == null) {
                break missingId;
            }

            id = R.id.view_loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.view_scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout, so a root of another type fails here with a
            // ClassCastException rather than the missing-id error.
            return new FoodDetailBinding((ConstraintLayout) rootView, foodImage, firstPhoto, secondPhoto, firstBadge, secondBadge, thirdBadge, contentLayout, nameText, brandText, servingText, energyText, proteinText, fatText, carbText, sodiumText, AdViewBinding2.bind(viewAd), foodInfoView, loadingView, scrollView);
        }
        // Reached only after a break: id is the first id whose view was missing, and
        // getResourceName turns it into a full resource name of the form package:type/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
