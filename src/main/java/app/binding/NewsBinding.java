package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.news.widget.NewsWebView;

/**
 * Binding for a news page that shows content in a NewsWebView, with separate progress, error and
 * empty views. This class sets no visibility; callers decide which of them shows.
 */
public final class NewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NewsWebView webView;

  /**
   * Stores the given views without checks. Each view should come from the same inflated tree as
   * rootView, or the fields point into different hierarchies.
   */
  public NewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout toolbarLayout, @NonNull AppCompatImageView backImage,
      @NonNull LinearLayout errorLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatTextView titleText, @NonNull TextView emptyText,
      @NonNull NewsWebView webView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.backImage = backImage;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
