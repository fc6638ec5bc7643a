package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.ViewfinderView;

/**
 * Binding for a camera screen like ScannerBinding, but without the result bar, list or status
 * text, and with an extra overlayView.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ImageView torchImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView albumImage;

  @NonNull
  public final ImageView cropImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * stubView is a ViewStub. Once inflated it is detached from its parent, so use the view that
   * inflate() returns rather than this field.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * overlayView is typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View overlayView;

  /**
   * Stores arguments in order without checks. Several parameters share the ImageView,
   * AppCompatImageView and RelativeLayout types, so a swap compiles.
   */
  public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout topBar,
      @NonNull ImageView flashImage, @NonNull ImageView galleryImage,
      @NonNull AppCompatImageView backImage, @NonNull ImageView torchImage,
      @NonNull ImageView helpImage, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView albumImage, @NonNull ImageView cropImage,
      @NonNull PreviewView previewView, @NonNull RelativeLayout bottomBar,
      @NonNull SeekBar zoomSeekBar, @NonNull AppCompatTextView hintText,
      @NonNull ViewfinderView viewfinderView, @NonNull ViewStub stubView,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.flashImage = flashImage;
    this.galleryImage = galleryImage;
    this.backImage = backImage;
    this.torchImage = torchImage;
    this.helpImage = helpImage;
    this.closeImage = closeImage;
    this.albumImage = albumImage;
    this.cropImage = cropImage;
    this.previewView = previewView;
    this.bottomBar = bottomBar;
    this.zoomSeekBar = zoomSeekBar;
    this.hintText = hintText;
    this.viewfinderView = viewfinderView;
    this.stubView = stubView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
