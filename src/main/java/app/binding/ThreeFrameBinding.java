/*
 * Holds a FrameLayout root with two FrameLayouts, leftFrame and rightFrame, set once in the
 * constructor. All three share a type, so only argument order keeps left and right apart.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThreeFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  public ThreeFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
