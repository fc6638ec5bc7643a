/*
 * Holds direct references to the views of one screen so callers reach them through fields instead
 * of looking each one up. The constructor takes every view already found and stores each in a
 * public final field, and getRoot hands back the ConstraintLayout that contains them. Nothing here
 * inflates or searches a layout, so whoever builds the object must pass the matching views in
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.ms.ui.widget.BoldTextView;

import app.include.AdViewBinding2;

/**
 * The BoldTextView fields use com.obmeren.ms.ui.widget.BoldTextView.
 */
public final class DetailScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imShareDetail;

  @NonNull
  public final ShapeableImageView detailImage;

  @NonNull
  public final LinearLayout badType;

  @NonNull
  public final RecyclerView recTags;

  @NonNull
  public final NestedScrollView svDetailFit;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final BoldTextView tvDetailName;

  @NonNull
  public final BoldTextView tvDetailDesc;

  @NonNull
  public final TextView tvProductSku;

  @NonNull
  public final AdViewBinding2 viewAd;

  /**
   * Parameter order follows field order. titleTv and tvProductSku are both TextView, and
   * tvDetailName and tvDetailDesc are both BoldTextView, so a swapped pair still compiles and
   * lands in the wrong field.
   */
  public DetailScrollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imShareDetail,
      @NonNull ShapeableImageView detailImage, @NonNull LinearLayout badType,
      @NonNull RecyclerView recTags, @NonNull NestedScrollView svDetailFit,
      @NonNull TextView titleTv, @NonNull BoldTextView tvDetailName,
      @NonNull BoldTextView tvDetailDesc, @NonNull TextView tvProductSku,
      @NonNull AdViewBinding2 viewAd) {
    this.rootView = rootView;
    this.imShareDetail = imShareDetail;
    this.detailImage = detailImage;
    this.badType = badType;
    this.recTags = recTags;
    this.svDetailFit = svDetailFit;
    this.titleTv = titleTv;
    this.tvDetailName = tvDetailName;
    this.tvDetailDesc = tvDetailDesc;
    this.tvProductSku = tvProductSku;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
