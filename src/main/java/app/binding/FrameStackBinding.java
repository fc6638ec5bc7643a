/*
 * Keeps a FrameLayout root and one FrameLayout child, flHome, as received; getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameStackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flHome;

  /**
   * Both parameters are FrameLayout, so a reversed call compiles and getRoot then returns flHome's
   * view.
   */
  public FrameStackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flHome) {
    this.rootView = rootView;
    this.flHome = flHome;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
