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
  public final FrameLayout showCamera;

  @NonNull
  public final FrameLayout showCarousel;

  @NonNull
  public final FrameLayout showHide;

  @NonNull
  public final ImageView showIcon;

  @NonNull
  public final TextView showCameraText;

  /**
   * The three FrameLayout arguments after rootView share a type. Only their order decides which
   * field each one lands in, and a swap still compiles.
   */
  public FourFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout showCamera,
      @NonNull FrameLayout showCarousel, @NonNull FrameLayout showHide,
      @NonNull ImageView showIcon, @NonNull TextView showCameraText) {
    this.rootView = rootView;
    this.showCamera = showCamera;
    this.showCarousel = showCarousel;
    this.showHide = showHide;
    this.showIcon = showIcon;
    this.showCameraText = showCameraText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

}
