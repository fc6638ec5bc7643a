/*
 * Keeps a ConstraintLayout root with a ShapeableImageView, an AppCompatImageView and four
 * AppCompatTextViews in public final fields set by the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView barcodeImage;

  @NonNull
  public final AppCompatImageView imCamera;

  @NonNull
  public final AppCompatTextView iosTvActivate;

  @NonNull
  public final AppCompatTextView iosTvContinue;

  @NonNull
  public final AppCompatTextView iosTvPass;

  @NonNull
  public final AppCompatTextView iosTvPrivacy;

  /**
   * Arguments come in a different order from the fields: imCamera before barcodeImage, then
   * iosTvContinue, iosTvPass, iosTvActivate and iosTvPrivacy. The four text views share a type, so
   * mixing them up compiles and changes which view each field holds.
   */
  public ShapeAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imCamera, @NonNull ShapeableImageView barcodeImage,
      @NonNull AppCompatTextView iosTvContinue, @NonNull AppCompatTextView iosTvPass,
      @NonNull AppCompatTextView iosTvActivate, @NonNull AppCompatTextView iosTvPrivacy) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.imCamera = imCamera;
    this.iosTvActivate = iosTvActivate;
    this.iosTvContinue = iosTvContinue;
    this.iosTvPass = iosTvPass;
    this.iosTvPrivacy = iosTvPrivacy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
