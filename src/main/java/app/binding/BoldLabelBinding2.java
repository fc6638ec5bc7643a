/*
 * Holds a title TextView and a BoldTextView value with their ConstraintLayout root, all supplied
 * by the caller, so code can reach each view through a field; getRoot hands back the container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

public final class BoldLabelBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BoldTextView tvValue;

  public BoldLabelBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull BoldTextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
