/*
 * Stores a FrameLayout root, three FrameLayout containers, the ImageView ivClose and the TextView
 * titleText exactly as the caller hands them in; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FourFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFirstContainer;

  @NonNull
  public final FrameLayout flSecondContainer;

  @NonNull
  public final FrameLayout flThirdContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleText;

  /**
   * The root and the three containers are all FrameLayout, so passing them in another order
   * compiles. flFirstContainer, flSecondContainer and flThirdContainer simply get whichever views
   * sit in those positions.
   */
  public FourFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFirstContainer,
      @NonNull FrameLayout flSecondContainer, @NonNull FrameLayout flThirdContainer,
      @NonNull ImageView ivClose, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.flFirstContainer = flFirstContainer;
    this.flSecondContainer = flSecondContainer;
    this.flThirdContainer = flThirdContainer;
    this.ivClose = ivClose;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
