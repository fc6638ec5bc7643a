/*
 * Groups the settings screen's views under a ConstraintLayout root: twelve ItemSettingView rows
 * plus header, text, icon and scroll views, and a nested AdViewBinding2 for the ad slot. Every
 * view and the nested binding come from the constructor's caller, and the class does no lookup or
 * check. getViewAd and the layoutBanner field give the same object, so code may use either name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.ItemSettingView;
import app.include.AdViewBinding2;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemSettingView settingItem1;

  @NonNull
  public final ItemSettingView settingItem2;

  @NonNull
  public final ItemSettingView settingItem3;

  @NonNull
  public final ItemSettingView settingItem4;

  @NonNull
  public final ItemSettingView settingItem5;

  @NonNull
  public final ItemSettingView settingItem6;

  @NonNull
  public final ItemSettingView settingItem7;

  @NonNull
  public final ItemSettingView settingItem8;

  @NonNull
  public final ItemSettingView settingItem9;

  @NonNull
  public final ItemSettingView settingItem10;

  @NonNull
  public final ItemSettingView settingItem11;

  @NonNull
  public final ItemSettingView settingItem12;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AdViewBinding2 layoutBanner;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Twelve parameters share the ItemSettingView type, so only the argument order ties each row to
   * settingItem1 through settingItem12; a swapped pair still compiles and binds the wrong row.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSettingView settingItem1, @NonNull ItemSettingView settingItem2,
      @NonNull ItemSettingView settingItem3, @NonNull ItemSettingView settingItem4,
      @NonNull ItemSettingView settingItem5, @NonNull ItemSettingView settingItem6,
      @NonNull ItemSettingView settingItem7, @NonNull ItemSettingView settingItem8,
      @NonNull ItemSettingView settingItem9, @NonNull ItemSettingView settingItem10,
      @NonNull ItemSettingView settingItem11, @NonNull ItemSettingView settingItem12,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvVersion,
      @NonNull TextView tvTitle, @NonNull AdViewBinding2 layoutBanner,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5 = settingItem5;
    this.settingItem6 = settingItem6;
    this.settingItem7 = settingItem7;
    this.settingItem8 = settingItem8;
    this.settingItem9 = settingItem9;
    this.settingItem10 = settingItem10;
    this.settingItem11 = settingItem11;
    this.settingItem12 = settingItem12;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.layoutHeader = layoutHeader;
    this.tvVersion = tvVersion;
    this.tvTitle = tvTitle;
    this.layoutBanner = layoutBanner;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The native ad slot (view_ad), under the name the Me tab reads. */
  @NonNull
  public AdViewBinding2 getViewAd() {
    // Returns the final field itself, so any change made to the object through getViewAd is also
    // seen through layoutBanner.
    return layoutBanner;
  }
}
