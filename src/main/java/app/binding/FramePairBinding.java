/*
 * Keeps a FrameLayout root and one FrameLayout child, showBad, as received; getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout showBad;

  /**
   * Both arguments share the FrameLayout type, so swapping them compiles and puts the root in
   * showBad.
   */
  public FramePairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout showBad) {
    this.rootView = rootView;
    this.showBad = showBad;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
