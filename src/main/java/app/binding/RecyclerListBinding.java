/*
 * Holds a list screen: a RelativeLayout root with a back image, a RecyclerView, a confirm text and
 * two LinearLayout areas, llBottomConfirm and llFailContainer. Only the constructor fills the
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  /**
   * getRoot hands this RelativeLayout back typed only as View.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomConfirm;

  @NonNull
  public final LinearLayout llFailContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvConfirm;

  /**
   * llBottomConfirm and llFailContainer share a type, so their order in the call is the only thing
   * telling them apart.
   */
  public RecyclerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottomConfirm, @NonNull LinearLayout llFailContainer,
      @NonNull RecyclerView rvList, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottomConfirm = llBottomConfirm;
    this.llFailContainer = llFailContainer;
    this.rvList = rvList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
