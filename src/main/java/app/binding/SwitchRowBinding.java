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

  /**
   * Only rowLabel and quickSwitch are kept from the six child views passed in; the three icons and
   * rowValue are dropped. rowLabel and rowValue share a type, so swapping them compiles.
   */
  public SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rowLeadIcon, @NonNull AppCompatImageView personIcon,
      @NonNull ImageView rowTailIcon, @NonNull AppCompatTextView rowLabel,
      @NonNull AppCompatTextView rowValue, @NonNull SwitchCompat quickSwitch) {
    this.rootView = rootView;
    this.rowLabel = rowLabel;
    this.quickSwitch = quickSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
