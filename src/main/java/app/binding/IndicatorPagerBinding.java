/*
 * Holds the views of a page built around a ViewPager: an IndicatorView bar, the pager's frame,
 * close, recovery and revoke icons, edit and save labels, and a banner area. The constructor
 * copies each argument into its field and does nothing else. No lookup or inflation happens here,
 * so whoever builds the binding must supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmeren.ms.ui.widget.IndicatorView;

public final class IndicatorPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView bottomBar;

  @NonNull
  public final FrameLayout flViewpager;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRecovery;

  @NonNull
  public final AppCompatImageView ivRevoke;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final RelativeLayout viewBanner;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three AppCompatImageView arguments and the two AppCompatTextView arguments are told apart
   * only by position. So ivClose, ivRecovery and ivRevoke, or tvEdit and tvSave, can be swapped
   * without any error.
   */
  public IndicatorPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView bottomBar, @NonNull FrameLayout flViewpager,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRecovery,
      @NonNull AppCompatImageView ivRevoke, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvSave, @NonNull RelativeLayout viewBanner,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flViewpager = flViewpager;
    this.ivClose = ivClose;
    this.ivRecovery = ivRecovery;
    this.ivRevoke = ivRevoke;
    this.tvEdit = tvEdit;
    this.tvSave = tvSave;
    this.viewBanner = viewBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
