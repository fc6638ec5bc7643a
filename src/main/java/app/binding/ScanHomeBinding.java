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

import com.obmeren.ms.ui.widget.CircleFrameView;

/**
 * Holds the preview, overlay and control views of one layout. It sets no listener, adapter or
 * layout manager on any of them.
 */
public final class ScanHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView flashIcon;

  /**
   * The PreviewView shows a camera stream only after its surface provider has been given to a
   * bound Preview use case.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SeekBar progress is an integer between its min and max. Nothing in this class maps it to a
   * zoom value.
   */
  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleFrameView frameView;

  /**
   * After ViewStub.inflate() the stub removes itself from the hierarchy. This field still points
   * at the detached stub, so use the view that inflate() returns.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * Nineteen views in a fixed order. Six parameters are typed ImageView, so a swapped argument
   * still compiles.
   */
  public ScanHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeTop, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull AppCompatImageView iconTop, @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull AppCompatImageView arrowIcon, @NonNull ImageView closeIcon, @NonNull ImageView flashIcon,
      @NonNull PreviewView previewView, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout bottomBar, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar zoomSeekBar, @NonNull TextView hintText, @NonNull TextView titleText,
      @NonNull CircleFrameView frameView, @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.relativeTop = relativeTop;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.iconTop = iconTop;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.flashIcon = flashIcon;
    this.previewView = previewView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.zoomSeekBar = zoomSeekBar;
    this.hintText = hintText;
    this.titleText = titleText;
    this.frameView = frameView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
