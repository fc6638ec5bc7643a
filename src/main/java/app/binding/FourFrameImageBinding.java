/*
 * Keeps a FrameLayout root with three FrameLayout containers, the ImageView ivClose and the
 * TextView titleText, all set once by the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FourFrameImageBinding implements ViewBinding {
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
   * Four of the six parameters are FrameLayout, so a misordered call still compiles. A container
   * passed first would even become the view that getRoot returns.
   */
  public FourFrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFirstContainer,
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
