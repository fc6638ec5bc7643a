/*
 * Binds the news page layout, activity_news_original. inflate finds seven views by id, stops with
 * a NullPointerException naming the first absent one, and otherwise builds the binding. The
 * constructor stores six of the views twice, under a general field name and under a second name,
 * so each pair refers to the same object and either name may be used. The root must be a
 * ConstraintLayout because of the cast at the end of the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

import com.obmeren.ms.ui.news.widget.NewsWebView;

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
    // The second names are set from the same parameters, so, for example, llTitle == toolbarLayout
    // holds; both are final and cannot drift apart.
    this.llTitle = toolbarLayout;
    this.ivBack = backImage;
    this.bannerAd = errorLayout;
    this.loadingPro = progressBar;
    this.tvMediaUrl = titleText;
    this.tvMore = emptyText;
  }

  /** The same views under the names of the original-page layout (activity_news_original). */
  public final RelativeLayout llTitle;
  public final AppCompatImageView ivBack;
  public final LinearLayout bannerAd;
  public final ContentLoadingProgressBar loadingPro;
  public final AppCompatTextView tvMediaUrl;
  public final TextView tvMore;

  @NonNull
  public static NewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing here.
    View rootView = inflater.inflate(R.layout.activity_news_original, null, false);
    int id;
    missingId: {
      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.banner_ad;
      // banner_ad is looked up as a LinearLayout and passed to the errorLayout parameter, so
      // errorLayout and bannerAd hold that same view.
      LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      id = R.id.loading_pro;
      ContentLoadingProgressBar loadingPro = ViewBindings.findChildViewById(rootView, id);
      if (loadingPro == null) {
        break missingId;
      }
      id = R.id.tv_media_url;
      AppCompatTextView tvMediaUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaUrl == null) {
        break missingId;
      }
      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.web_view;
      NewsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // This argument order maps each layout id onto the constructor's general names: ll_title to
      // toolbarLayout, iv_back to backImage, loading_pro to progressBar, tv_media_url to titleText
      // and tv_more to emptyText.
      return new NewsBinding((ConstraintLayout) rootView, llTitle, ivBack, bannerAd, loadingPro,
          tvMediaUrl, tvMore, webView);
    }
    // Only a break reaches this line. id still holds the last id tried, so its resource name shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
