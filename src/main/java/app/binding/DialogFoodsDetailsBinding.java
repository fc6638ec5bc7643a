/*
 * Connects the food details dialog layout to code. inflate builds the tree from
 * dialog_foods_details with no parent, then checks each expected descendant by id in a fixed order
 * before constructing the binding. The first absent view stops the lookups and is reported by
 * resource name in a NullPointerException. The root is cast to ConstraintLayout, so the layout's
 * top element must be one. The public constructor lets other code build a binding from views it
 * already holds, without any lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.healthapplines.scanner.ai.R;

public final class DialogFoodsDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivGrade;

  @NonNull
  public final AppCompatImageView ivScore;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tvDataSource;

  @NonNull
  public final AppCompatTextView tvIngredients;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvScoreName;

  /**
   * Keeps the views exactly as passed; unlike inflate, it checks nothing, and the NonNull marks
   * are not enforced at runtime.
   */
  public DialogFoodsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivGrade,
      @NonNull AppCompatImageView ivScore, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv6, @NonNull AppCompatTextView tvDataSource,
      @NonNull AppCompatTextView tvIngredients, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvScoreName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivGrade = ivGrade;
    this.ivScore = ivScore;
    this.scrollView = scrollView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv6 = tv6;
    this.tvDataSource = tvDataSource;
    this.tvIngredients = tvIngredients;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvScoreName = tvScoreName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root has no layout params from a container and is attached
   * to nothing; placing it in a dialog or window is left to the caller.
   */
  @NonNull
  public static DialogFoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_foods_details, null, false);
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // A failed check breaks out of this labeled block to the error code. A full run returns from
    // inside the block, so the error lines run only on a miss.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById looks only among the root's children and their descendants, so each id
      // here must sit below the root, not on it.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_grade;
      AppCompatImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.iv_score;
      AppCompatImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      AppCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_data_source;
      AppCompatTextView tvDataSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSource == null) {
        break missingId;
      }

      id = R.id.tv_ingredients;
      AppCompatTextView tvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredients == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tvName is declared as a plain TextView, so the view under tv_name may be any TextView
      // subclass.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_score_name;
      AppCompatTextView tvScoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as tv1 and tv2, would still compile but bind the wrong text.
      return new DialogFoodsDetailsBinding((ConstraintLayout) rootView, clContent, ivClose, ivCover,
          ivGrade, ivScore, scrollView, tv1, tv2, tv6, tvDataSource, tvIngredients, tvName,
          tvNumber, tvScoreName);
    }
    // Example: if only tv_ingredients is absent, every earlier lookup has passed and id holds
    // R.id.tv_ingredients, so the message ends with its resource name; later ids such as tv_name
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
