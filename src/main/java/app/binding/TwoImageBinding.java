package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView btn1;

  /**
   * backBtn and btn1 are both AppCompatImageView. Reversing them compiles and puts the other image
   * in the backBtn field.
   */
  public TwoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull AppCompatImageView btn1) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btn1 = btn1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
