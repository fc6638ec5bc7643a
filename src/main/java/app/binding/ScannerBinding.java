package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.ViewfinderView;

/**
 * Binding for a camera scanning screen: previewView shows the camera feed, viewfinderView draws
 * over it, and the top, bottom and result bars hold the controls.
 */
public final class ScannerBinding implements ViewBinding {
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
  public final ImageView albumImage;

  @NonNull
  public final ImageView cropImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout resultBar;

  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * After ViewStub.inflate() the stub removes itself from its parent, so this field keeps pointing
   * at the detached stub. Keep the view that inflate() returns instead.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * Stores arguments in the given order without checks. Seven parameters are ImageView and three
   * are RelativeLayout, so a swap among them compiles silently.
   */
  public ScannerBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout topBar,
      @NonNull ImageView flashImage, @NonNull ImageView galleryImage,
      @NonNull AppCompatImageView backImage, @NonNull ImageView torchImage,
      @NonNull ImageView helpImage, @NonNull AppCompatImageView closeImage,
      @NonNull ImageView albumImage, @NonNull ImageView cropImage,
      @NonNull PreviewView previewView, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout resultBar, @NonNull RecyclerView thumbnailList,
      @NonNull SeekBar zoomSeekBar, @NonNull TextView hintText,
      @NonNull TextView statusText, @NonNull ViewfinderView viewfinderView,
      @NonNull ViewStub stubView) {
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
    this.resultBar = resultBar;
    this.thumbnailList = thumbnailList;
    this.zoomSeekBar = zoomSeekBar;
    this.hintText = hintText;
    this.statusText = statusText;
    this.viewfinderView = viewfinderView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
