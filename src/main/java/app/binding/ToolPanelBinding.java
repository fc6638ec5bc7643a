/*
 * Builds the binding for activity_business_card_result. inflate creates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds ten children in a fixed order and
 * turns the view_ad child into its own AdViewBinding2 binding, and the constructor stores them all
 * as final fields. A missing child stops the process with a NullPointerException that names its
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.healthapplines.scanner.ai.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import app.include.AdViewBinding2;

public final class ToolPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llReEdit;

  @NonNull
  public final LinearLayout llSavePdf;

  @NonNull
  public final TextView tvSaveAlbum;

  @NonNull
  public final TextView tvShare;

  /**
   * This is a nested binding built from the view_ad child, not a View, so its views are reached
   * through it.
   */
  @NonNull
  public final AdViewBinding2 viewAd;

  /**
   * The five LinearLayout arguments in a row and the two TextView arguments are told apart only by
   * their position in the call.
   */
  public ToolPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llReEdit, @NonNull LinearLayout llSavePdf,
      @NonNull TextView tvSaveAlbum, @NonNull TextView tvShare, @NonNull AdViewBinding2 viewAd) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.llContent = llContent;
    this.llDelete = llDelete;
    this.llFavorite = llFavorite;
    this.llReEdit = llReEdit;
    this.llSavePdf = llSavePdf;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvShare = tvShare;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. When attachToParent is true, the root is added by addView
     * before bind runs, and parent must then be non-null.
     */
    @NonNull
    public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_business_card_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolPanelBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure branch can report the missing view. The checks
        // run in constructor order, so the first miss is the one named.
        int id;
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) return missing(rootView, id);
        id = R.id.iv_collect;
        ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
        if (ivCollect == null) return missing(rootView, id);
        id = R.id.ll_content;
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) return missing(rootView, id);
        id = R.id.ll_delete;
        LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
        if (llDelete == null) return missing(rootView, id);
        id = R.id.ll_favorite;
        LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
        if (llFavorite == null) return missing(rootView, id);
        id = R.id.ll_re_edit;
        LinearLayout llReEdit = ViewBindings.findChildViewById(rootView, id);
        if (llReEdit == null) return missing(rootView, id);
        id = R.id.ll_save_pdf;
        LinearLayout llSavePdf = ViewBindings.findChildViewById(rootView, id);
        if (llSavePdf == null) return missing(rootView, id);
        id = R.id.tv_save_album;
        TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
        if (tvSaveAlbum == null) return missing(rootView, id);
        id = R.id.tv_share;
        TextView tvShare = ViewBindings.findChildViewById(rootView, id);
        if (tvShare == null) return missing(rootView, id);
        id = R.id.view_ad;
        // view_ad is looked up as a plain View because its content is bound by AdViewBinding2.bind
        // rather than held in fields of this class.
        View viewAdView = ViewBindings.findChildViewById(rootView, id);
        if (viewAdView == null) return missing(rootView, id);
        AdViewBinding2 viewAd = AdViewBinding2.bind(viewAdView);
        // The cast to RelativeLayout throws ClassCastException if the passed root is of another
        // type.
        return new ToolPanelBinding((RelativeLayout) rootView, ivBack, ivCollect, llContent, llDelete, llFavorite, llReEdit, llSavePdf, tvSaveAlbum, tvShare, viewAd);
    }

    /**
     * It is declared to return ToolPanelBinding only so that each check in bind can be the single
     * statement return missing(...). It never returns a value because it always throws.
     */
    private static ToolPanelBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
