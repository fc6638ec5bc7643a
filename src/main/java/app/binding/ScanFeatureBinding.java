/*
 * Holds a ConstraintLayout with three AppCompat icons, an AppCompat title and a BoldTextView
 * title, all set in the constructor and exposed as final fields. getRoot returns the constraint
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

public final class ScanFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatImageView galleryIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final BoldTextView boldTitle;

  /**
   * cameraIcon, galleryIcon and settingsIcon share one type, so only their order in the call keeps
   * each name on its view. The two title arguments are declared with different types.
   */
  public ScanFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraIcon, @NonNull AppCompatImageView galleryIcon,
      @NonNull AppCompatImageView settingsIcon, @NonNull AppCompatTextView titleText,
      @NonNull BoldTextView boldTitle) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.galleryIcon = galleryIcon;
    this.settingsIcon = settingsIcon;
    this.titleText = titleText;
    this.boldTitle = boldTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
