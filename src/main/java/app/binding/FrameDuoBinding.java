/*
 * Keeps a FrameLayout root and one FrameLayout child, flLeft, as received; getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameDuoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  /**
   * Both arguments are FrameLayout, so reversing them compiles and makes getRoot return the child.
   */
  public FrameDuoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft) {
    this.rootView = rootView;
    this.flLeft = flLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
