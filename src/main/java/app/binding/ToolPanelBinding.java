package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import included.ActionRowBinding;

/**
 * Holds references only. No click handler is set on any container here.
 */
public final class ToolPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final LinearLayout containerFour;

  @NonNull
  public final LinearLayout containerFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * This is a nested binding, not a view. Its views are reached through its own fields.
   */
  @NonNull
  public final ActionRowBinding actionRow;

  /**
   * The containers, icons and texts each share a type within their group, so a swapped argument
   * still compiles. Only order maps them to fields.
   */
  public ToolPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerTwo, @NonNull LinearLayout containerThree,
      @NonNull LinearLayout containerFour, @NonNull LinearLayout containerFive,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull ActionRowBinding actionRow) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.actionRow = actionRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
