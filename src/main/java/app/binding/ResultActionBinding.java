/*
 * Inflates item_result_action without a parent and checks that its required children exist. It
 * keeps the ConstraintLayout root, the icon and the name text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

public final class ResultActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  public ResultActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root. The returned view is
   * also attached nowhere, so the container it is later added to supplies its params.
   */
  @NonNull
  public static ResultActionBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.item_result_action, null, false);
    int id;
    // Each check in this labeled block stores its id before the search, so a break leaves id set
    // to the missing view. For example, a missing tv_name puts its resource name in the message.
    missingId:
    {
      // iv_bg must exist like the other two children, but the constructor receives only ivIcon and
      // tvName.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ResultActionBinding((ConstraintLayout) root, ivIcon, tvName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
