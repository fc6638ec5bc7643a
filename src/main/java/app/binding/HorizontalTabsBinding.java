/*
 * Keeps the views of a horizontally scrolling tab strip: a LinearLayout root with a
 * HorizontalScrollView, an icon, a tab container and three labels. All of them are passed in once
 * and never changed.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class HorizontalTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView firstText;

  /**
   * An AppCompatTextView also fits the two TextView parameters, so the compiler only guards the
   * slot for thirdText and not the order of the labels.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  public HorizontalTabsBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout tabContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.iconView = iconView;
    this.tabContainer = tabContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Returns the outer LinearLayout, not the scroll view inside it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
