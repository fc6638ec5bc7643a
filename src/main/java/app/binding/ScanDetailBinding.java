/*
 * Inflates and binds the currency detail layout. inflate inflates it unattached, adds it to a
 * parent on request and hands the root to bind. bind looks up each required child in a fixed order
 * inside a labeled block, leaves the block at the first id whose view is missing and throws a
 * NullPointerException naming that id's resource. When every view is found, it wraps view_ad in
 * AdViewBinding2 and calls the constructor. The coin and banknote picture groups are both
 * required, so the layout must contain both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.CurrencyInfoView;
import com.obmeren.ms.ui.widget.LoadingView;

/**
 * Binds activity_currency_info_detail, a coin or banknote of the currency list: title bar, the two pictures of a coin or of a banknote, the record's fields, the native ad, the recommendations and the loading overlay.
 */
public final class ScanDetailBinding implements ViewBinding {
  /**
   * The layout's root, cast from the View passed to bind, so the layout's root must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NestedScrollView viewScroll;

  @NonNull
  public final LinearLayout llContentContainer;

  /**
   * ivObserveImg and ivReverseImg are bound from iv_observe_img and iv_reverse_img, and the fields
   * ending in 2 from the ids ending in 2. Which group each pair sits in is set by the layout, not
   * by this class.
   */
  @NonNull
  public final RelativeLayout rlImgsCoin;

  @NonNull
  public final ImageView ivObserveImg;

  @NonNull
  public final ImageView ivReverseImg;

  @NonNull
  public final RelativeLayout rlImgsBanknotes;

  @NonNull
  public final ImageView ivObserveImg2;

  @NonNull
  public final ImageView ivReverseImg2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvYears;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvDiameter;

  @NonNull
  public final TextView tvThickness;

  /**
   * Built by AdViewBinding2.bind from the view with id view_ad during bind.
   */
  @NonNull
  public final AdViewBinding2 viewAd;

  @NonNull
  public final CurrencyInfoView viewCurrencyRecommend;

  @NonNull
  public final LoadingView viewLoading;

  /**
   * Stores each argument in the field of the same name. The parameter order matches both the field
   * order and the order in which bind looks the views up. The many same-typed ImageView and
   * TextView arguments compile in any order, so keep bind's call in step with this list.
   */
  public ScanDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull TextView tvTitle, @NonNull NestedScrollView viewScroll, @NonNull LinearLayout llContentContainer, @NonNull RelativeLayout rlImgsCoin, @NonNull ImageView ivObserveImg, @NonNull ImageView ivReverseImg, @NonNull RelativeLayout rlImgsBanknotes, @NonNull ImageView ivObserveImg2, @NonNull ImageView ivReverseImg2, @NonNull TextView tvName, @NonNull TextView tvIssuer, @NonNull TextView tvTimeRange, @NonNull TextView tvYears, @NonNull TextView tvMaterial, @NonNull TextView tvWeight, @NonNull TextView tvDiameter, @NonNull TextView tvThickness, @NonNull AdViewBinding2 viewAd, @NonNull CurrencyInfoView viewCurrencyRecommend, @NonNull LoadingView viewLoading) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tvTitle = tvTitle;
    this.viewScroll = viewScroll;
    this.llContentContainer = llContentContainer;
    this.rlImgsCoin = rlImgsCoin;
    this.ivObserveImg = ivObserveImg;
    this.ivReverseImg = ivReverseImg;
    this.rlImgsBanknotes = rlImgsBanknotes;
    this.ivObserveImg2 = ivObserveImg2;
    this.ivReverseImg2 = ivReverseImg2;
    this.tvName = tvName;
    this.tvIssuer = tvIssuer;
    this.tvTimeRange = tvTimeRange;
    this.tvYears = tvYears;
    this.tvMaterial = tvMaterial;
    this.tvWeight = tvWeight;
    this.tvDiameter = tvDiameter;
    this.tvThickness = tvThickness;
    this.viewAd = viewAd;
    this.viewCurrencyRecommend = viewCurrencyRecommend;
    this.viewLoading = viewLoading;
  }

  /**
   * Returns rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied; the three-argument
   * form passes a parent.
   */
  @NonNull
  public static ScanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ScanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root itself, which bind casts to
    // FrameLayout; attaching through inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_currency_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twenty-two required views under rootView and returns a binding that holds them, or
   * throws naming the first id not found.
   */
  @NonNull
  public static ScanDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that failed.
    int id;
    // Each null lookup leaves this labeled block with break; the block's only normal exit is the
    // return.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches rootView's subtree by id and returns null when no child has
      // that id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      // Coin group: the container and its two images.
      id = R.id.rl_imgs_coin;
      RelativeLayout rlImgsCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlImgsCoin == null) {
        break missingId;
      }

      id = R.id.iv_observe_img;
      ImageView ivObserveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivObserveImg == null) {
        break missingId;
      }

      id = R.id.iv_reverse_img;
      ImageView ivReverseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseImg == null) {
        break missingId;
      }

      // Banknote group: the container and the images whose ids end in 2.
      id = R.id.rl_imgs_banknotes;
      RelativeLayout rlImgsBanknotes = ViewBindings.findChildViewById(rootView, id);
      if (rlImgsBanknotes == null) {
        break missingId;
      }

      id = R.id.iv_observe_img2;
      ImageView ivObserveImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivObserveImg2 == null) {
        break missingId;
      }

      id = R.id.iv_reverse_img2;
      ImageView ivReverseImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseImg2 == null) {
        break missingId;
      }

      // The record's text fields, one TextView per id.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      TextView tvIssuer = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_years;
      TextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_diameter;
      TextView tvDiameter = ViewBindings.findChildViewById(rootView, id);
      if (tvDiameter == null) {
        break missingId;
      }

      id = R.id.tv_thickness;
      TextView tvThickness = ViewBindings.findChildViewById(rootView, id);
      if (tvThickness == null) {
        break missingId;
      }

      id = R.id.view_ad;
      // Looked up as a plain View because AdViewBinding2.bind, called in the return, builds the ad
      // binding from it.
      View viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      id = R.id.view_currency_recommend;
      CurrencyInfoView viewCurrencyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrencyRecommend == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The FrameLayout cast throws a ClassCastException if the root is of another type;
      // AdViewBinding2.bind runs only after every lookup has succeeded.
      return new ScanDetailBinding((FrameLayout) rootView, ivBack, ivShare, tvTitle, viewScroll, llContentContainer, rlImgsCoin, ivObserveImg, ivReverseImg, rlImgsBanknotes, ivObserveImg2, ivReverseImg2, tvName, tvIssuer, tvTimeRange, tvYears, tvMaterial, tvWeight, tvDiameter, tvThickness, AdViewBinding2.bind(viewAd), viewCurrencyRecommend, viewLoading);
    }
    // If tv_weight were missing, for example, id would be R.id.tv_weight and the message would end
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
