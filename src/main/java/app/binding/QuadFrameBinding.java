/*
 * Holds a frame-rooted layout with three container frames, a close image and a text, all taken as
 * given by the constructor. getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuadFrameBinding implements ViewBinding {
  /**
   * The root is also a FrameLayout, so it is a fourth argument of that type and must stay first in
   * the call.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFirstContainer;

  @NonNull
  public final FrameLayout flSecondContainer;

  @NonNull
  public final FrameLayout flThirdContainer;

  /**
   * ivClose and textView differ in type from the frames and from each other, so the compiler
   * rejects putting either of them in the wrong place.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView;

  /**
   * flFirstContainer to flThirdContainer share a type, so their order in the call is the only thing tying each
   * one to its field.
   */
  public QuadFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFirstContainer,
      @NonNull FrameLayout flSecondContainer, @NonNull FrameLayout flThirdContainer,
      @NonNull ImageView ivClose, @NonNull TextView textView) {
    this.rootView = rootView;
    this.flFirstContainer = flFirstContainer;
    this.flSecondContainer = flSecondContainer;
    this.flThirdContainer = flThirdContainer;
    this.ivClose = ivClose;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
