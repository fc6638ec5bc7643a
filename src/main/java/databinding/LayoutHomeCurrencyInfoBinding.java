package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of layout_home_currency_info (CurrencyInfoView's content): the root, which is
 * also the card background (layoutBg), the list, the "more" label and the title.
 */
public final class LayoutHomeCurrencyInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  public LayoutHomeCurrencyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutBg,
      @NonNull RecyclerView rvNews, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.rvNews = rvNews;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
