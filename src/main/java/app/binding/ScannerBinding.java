/*
 * Turns the banknote scan layout into a binding. inflate creates the tree, and bind looks up each
 * required descendant by id in a fixed order, building the binding only when all seventeen are
 * present. The first absent id stops the process with a NullPointerException that carries its
 * resource name. Unlike CameraBinding, the root here is a FrameLayout and the constructor is
 * public, so a binding can also be built from views obtained elsewhere without any check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.ViewfinderView;

/**
 * Binds fragment_scan_banknotes, the banknote camera: the preview under the viewfinder, the top bar (close, flash, tips), zoom, the front and back pictures and the capture row, the banner and the permission guide stub.
 */
public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final RelativeLayout rlTopOptContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivSop;

  @NonNull
  public final ImageView ivDecreaseZoom;

  @NonNull
  public final SeekBar seekBarZoom;

  @NonNull
  public final ImageView ivIncreaseZoom;

  @NonNull
  public final RecyclerView rvSelectImgs;

  @NonNull
  public final TextView tvSelectImgCount;

  @NonNull
  public final TextView tvRecognitionSelectImgRemind;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RelativeLayout bannerAd;

  /**
   * A ViewStub replaces itself in the tree when inflated. After that, this field still refers to
   * the detached stub, and the inflated guide is the view that inflate returns.
   */
  @NonNull
  public final ViewStub viewPermissionGuide;

  /**
   * Stores the views as passed and checks nothing; only bind ensures each one was found.
   */
  public ScannerBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull ViewfinderView viewfinderView, @NonNull RelativeLayout rlTopOptContainer, @NonNull ImageView ivClose, @NonNull ImageView ivFlash, @NonNull ImageView ivSop, @NonNull ImageView ivDecreaseZoom, @NonNull SeekBar seekBarZoom, @NonNull ImageView ivIncreaseZoom, @NonNull RecyclerView rvSelectImgs, @NonNull TextView tvSelectImgCount, @NonNull TextView tvRecognitionSelectImgRemind, @NonNull ImageView ivFile, @NonNull ImageView ivTakePicture, @NonNull ImageView ivCamera, @NonNull RelativeLayout bannerAd, @NonNull ViewStub viewPermissionGuide) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
    this.rlTopOptContainer = rlTopOptContainer;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivSop = ivSop;
    this.ivDecreaseZoom = ivDecreaseZoom;
    this.seekBarZoom = seekBarZoom;
    this.ivIncreaseZoom = ivIncreaseZoom;
    this.rvSelectImgs = rvSelectImgs;
    this.tvSelectImgCount = tvSelectImgCount;
    this.tvRecognitionSelectImgRemind = tvRecognitionSelectImgRemind;
    this.ivFile = ivFile;
    this.ivTakePicture = ivTakePicture;
    this.ivCamera = ivCamera;
    this.bannerAd = bannerAd;
    this.viewPermissionGuide = viewPermissionGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, no layout params from a container, nothing
   * attached.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false and, when attachToParent is true, added with
   * addView, which then needs a non-null parent. Only after that does bind check it, so a failed
   * check throws with the root already attached.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_banknotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this labeled block with id set to the id just tried. If all lookups
    // pass, the return inside the block is taken and the error code below never runs.
    missingId: {
      id = R.id.preview_view;
      // findChildViewById returns the found view cast to the variable's type, so a view of another
      // class under this id ends in ClassCastException rather than the missing-view error.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.rl_top_opt_container;
      RelativeLayout rlTopOptContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopOptContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_sop;
      ImageView ivSop = ViewBindings.findChildViewById(rootView, id);
      if (ivSop == null) {
        break missingId;
      }

      id = R.id.iv_decrease_zoom;
      ImageView ivDecreaseZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivDecreaseZoom == null) {
        break missingId;
      }

      id = R.id.seek_bar_zoom;
      SeekBar seekBarZoom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarZoom == null) {
        break missingId;
      }

      id = R.id.iv_increase_zoom;
      ImageView ivIncreaseZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseZoom == null) {
        break missingId;
      }

      // The selected-images list and its two text views come between the zoom controls and the
      // capture row in lookup order, so a layout lacking both rv_select_imgs and iv_file reports
      // rv_select_imgs.
      id = R.id.rv_select_imgs;
      RecyclerView rvSelectImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectImgs == null) {
        break missingId;
      }

      id = R.id.tv_select_img_count;
      TextView tvSelectImgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImgCount == null) {
        break missingId;
      }

      id = R.id.tv_recognition_select_img_remind;
      TextView tvRecognitionSelectImgRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionSelectImgRemind == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      RelativeLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.view_permission_guide;
      ViewStub viewPermissionGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionGuide == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a FrameLayout; a root of another class throws
      // ClassCastException even after all lookups succeed.
      return new ScannerBinding((FrameLayout) rootView, previewView, viewfinderView, rlTopOptContainer, ivClose, ivFlash, ivSop, ivDecreaseZoom, seekBarZoom, ivIncreaseZoom, rvSelectImgs, tvSelectImgCount, tvRecognitionSelectImgRemind, ivFile, ivTakePicture, ivCamera, bannerAd, viewPermissionGuide);
    }
    // Example: a layout lacking only tv_select_img_count passes the first ten checks and breaks at
    // the eleventh, so the exception message ends with the name of tv_select_img_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
