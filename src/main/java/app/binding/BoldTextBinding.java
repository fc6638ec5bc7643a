/*
 * Groups two BoldTextView lines and two AppCompatTextView slots under one ConstraintLayout root.
 * The caller builds the views and passes them in, and the binding only keeps them as final fields
 * for direct access.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

public final class BoldTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView titleText;

  @NonNull
  public final BoldTextView subtitleText;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  /**
   * Each argument is stored as given and nothing is looked up or checked, so the fields hold
   * whatever views the caller passed.
   */
  public BoldTextBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView titleText,
      @NonNull BoldTextView subtitleText, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
