/*
 * Holds the views of one card under a FrameLayout root: two ImageViews, two TextViews, a
 * RelativeLayout, a ConstraintLayout, a second FrameLayout and two plain View dividers. The
 * constructor sets each once, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView imgCultOldName;

  @NonNull
  public final ImageView imgCultOldNew;

  @NonNull
  public final ConstraintLayout rlCultOldSavedTrash;

  @NonNull
  public final RelativeLayout rlSelfHomeItem;

  @NonNull
  public final FrameLayout rlShare;

  @NonNull
  public final TextView tvCultOldName;

  @NonNull
  public final TextView tvCultOldNew;

  /**
   * Parameter order differs from field order, starting with rlSelfHomeItem and ending with the two
   * dividers, so callers must follow this signature. rootView and rlShare, the two ImageViews, the
   * two TextViews and the two dividers each share a type, so a swap within any of these pairs
   * compiles.
   */
  public ProfileCardBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlSelfHomeItem,
      @NonNull FrameLayout rlShare, @NonNull ImageView imgCultOldName,
      @NonNull ImageView imgCultOldNew, @NonNull ConstraintLayout rlCultOldSavedTrash,
      @NonNull TextView tvCultOldName, @NonNull TextView tvCultOldNew,
      @NonNull View dividerHorizontal, @NonNull View dividerVertical) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.imgCultOldName = imgCultOldName;
    this.imgCultOldNew = imgCultOldNew;
    this.rlCultOldSavedTrash = rlCultOldSavedTrash;
    this.rlSelfHomeItem = rlSelfHomeItem;
    this.rlShare = rlShare;
    this.tvCultOldName = tvCultOldName;
    this.tvCultOldNew = tvCultOldNew;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
