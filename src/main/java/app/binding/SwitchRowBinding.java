package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rowLabel;

  @NonNull
  public final SwitchCompat quickSwitch;

  /* The row's views under the names ItemSettingView reads (layout_setting_item's ids). */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final SwitchCompat viewSwitch;

  /**
   * rowLabel and quickSwitch name two of the six child views passed in; all six are kept under
   * their ids' names too. rowLabel and rowValue share a type, so swapping them compiles.
   */
  public SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rowLeadIcon, @NonNull AppCompatImageView personIcon,
      @NonNull ImageView rowTailIcon, @NonNull AppCompatTextView rowLabel,
      @NonNull AppCompatTextView rowValue, @NonNull SwitchCompat quickSwitch) {
    this.rootView = rootView;
    this.rowLabel = rowLabel;
    this.quickSwitch = quickSwitch;
    this.ivIcon = rowLeadIcon;
    this.ivLine = personIcon;
    this.ivRightArrow = rowTailIcon;
    this.tvDesc = rowLabel;
    this.tvName = rowValue;
    this.viewSwitch = quickSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
