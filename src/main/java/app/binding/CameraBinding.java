package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.widget.ViewfinderView;

/**
 * Binding for R.layout.fragment_scan, written by hand as the view-binding generator would.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewFinder;

  @NonNull
  public final View viewSuccessBg;

  @NonNull
  public final RelativeLayout rlTopOptContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSop;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDecreaseZoom;

  @NonNull
  public final SeekBar seekBarZoom;

  @NonNull
  public final ImageView ivIncreaseZoom;

  @NonNull
  public final RelativeLayout bannerAd;

  @NonNull
  public final ViewStub viewPermissionGuide;

  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView previewView, @NonNull ViewfinderView viewFinder, @NonNull View viewSuccessBg, @NonNull RelativeLayout rlTopOptContainer, @NonNull ImageView ivClose, @NonNull ImageView ivSop, @NonNull ImageView ivFlash, @NonNull ImageView ivFile, @NonNull ImageView ivCamera, @NonNull ImageView ivDecreaseZoom, @NonNull SeekBar seekBarZoom, @NonNull ImageView ivIncreaseZoom, @NonNull RelativeLayout bannerAd, @NonNull ViewStub viewPermissionGuide) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewFinder = viewFinder;
    this.viewSuccessBg = viewSuccessBg;
    this.rlTopOptContainer = rlTopOptContainer;
    this.ivClose = ivClose;
    this.ivSop = ivSop;
    this.ivFlash = ivFlash;
    this.ivFile = ivFile;
    this.ivCamera = ivCamera;
    this.ivDecreaseZoom = ivDecreaseZoom;
    this.seekBarZoom = seekBarZoom;
    this.ivIncreaseZoom = ivIncreaseZoom;
    this.bannerAd = bannerAd;
    this.viewPermissionGuide = viewPermissionGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.view_finder;
      ViewfinderView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.view_success_bg;
      View viewSuccessBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccessBg == null) {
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

      id = R.id.iv_sop;
      ImageView ivSop = ViewBindings.findChildViewById(rootView, id);
      if (ivSop == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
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

      return new CameraBinding((ConstraintLayout) rootView, previewView, viewFinder, viewSuccessBg, rlTopOptContainer, ivClose, ivSop, ivFlash, ivFile, ivCamera, ivDecreaseZoom, seekBarZoom, ivIncreaseZoom, bannerAd, viewPermissionGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
