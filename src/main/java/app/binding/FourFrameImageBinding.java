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
  public final FrameLayout showAlert;

  @NonNull
  public final FrameLayout showCorrectCount;

  @NonNull
  public final FrameLayout showNotCorrectCount;

  @NonNull
  public final ImageView showAlertImage;

  @NonNull
  public final TextView showAlertText;

  public FourFrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout showAlert,
      @NonNull FrameLayout showCorrectCount, @NonNull FrameLayout showNotCorrectCount,
      @NonNull ImageView showAlertImage, @NonNull TextView showAlertText) {
    this.rootView = rootView;
    this.showAlert = showAlert;
    this.showCorrectCount = showCorrectCount;
    this.showNotCorrectCount = showNotCorrectCount;
    this.showAlertImage = showAlertImage;
    this.showAlertText = showAlertText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
