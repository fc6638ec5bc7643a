/*
 * Groups twenty-three child views of one form under a LinearLayout root, each kept in a public
 * final field that the constructor fills once; getRoot returns that root. The object does no
 * lookup of its own, so its fields are only as right as the views its caller passes in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout barcodesRlAdd;

  @NonNull
  public final ConstraintLayout clPrompt;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final FrameLayout fl5;

  @NonNull
  public final AppCompatImageView imIc1;

  @NonNull
  public final AppCompatImageView imIc2;

  @NonNull
  public final AppCompatImageView imIc3;

  @NonNull
  public final AppCompatImageView imIc4;

  @NonNull
  public final AppCompatImageView imIc5;

  @NonNull
  public final AppCompatImageView imIc6;

  @NonNull
  public final AppCompatImageView imOc1;

  @NonNull
  public final AppCompatImageView imOc2;

  /**
   * Despite its ll prefix this field is typed ConstraintLayout, so calls specific to LinearLayout
   * are not available on it.
   */
  @NonNull
  public final ConstraintLayout llAddTitle;

  @NonNull
  public final TextInputEditText noteFrontInput;

  @NonNull
  public final TextView tvIc1;

  @NonNull
  public final TextView tvIc2;

  @NonNull
  public final TextView tvIc3;

  @NonNull
  public final TextView tvIc4;

  @NonNull
  public final TextView tvIc5;

  @NonNull
  public final TextView tvOc1;

  /**
   * The 24 parameters run in field order, and long runs share a type: five FrameLayout, eight
   * AppCompatImageView, six TextView and three ConstraintLayout, the last of which, llAddTitle,
   * sits apart after imOc2. Any swap inside one of those groups compiles and leaves, say, the view
   * meant for fl2 in fl3.
   */
  public FormBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout barcodesRlAdd, @NonNull ConstraintLayout clPrompt,
      @NonNull FrameLayout fl1, @NonNull FrameLayout fl2, @NonNull FrameLayout fl3,
      @NonNull FrameLayout fl4, @NonNull FrameLayout fl5, @NonNull AppCompatImageView imIc1,
      @NonNull AppCompatImageView imIc2, @NonNull AppCompatImageView imIc3,
      @NonNull AppCompatImageView imIc4, @NonNull AppCompatImageView imIc5,
      @NonNull AppCompatImageView imIc6, @NonNull AppCompatImageView imOc1,
      @NonNull AppCompatImageView imOc2, @NonNull ConstraintLayout llAddTitle,
      @NonNull TextInputEditText noteFrontInput, @NonNull TextView tvIc1, @NonNull TextView tvIc2,
      @NonNull TextView tvIc3, @NonNull TextView tvIc4, @NonNull TextView tvIc5,
      @NonNull TextView tvOc1) {
    // The @NonNull marks are read only by tooling, so a null argument is stored as is and fails
    // only where the field is later dereferenced.
    this.rootView = rootView;
    this.barcodesRlAdd = barcodesRlAdd;
    this.clPrompt = clPrompt;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.fl5 = fl5;
    this.imIc1 = imIc1;
    this.imIc2 = imIc2;
    this.imIc3 = imIc3;
    this.imIc4 = imIc4;
    this.imIc5 = imIc5;
    this.imIc6 = imIc6;
    this.imOc1 = imOc1;
    this.imOc2 = imOc2;
    this.llAddTitle = llAddTitle;
    this.noteFrontInput = noteFrontInput;
    this.tvIc1 = tvIc1;
    this.tvIc2 = tvIc2;
    this.tvIc3 = tvIc3;
    this.tvIc4 = tvIc4;
    this.tvIc5 = tvIc5;
    this.tvOc1 = tvOc1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
