/*
 * Wraps a LinearLayout row that holds a TextInputEditText and a TextView label; the constructor
 * stores them once, and getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView label;

  /**
   * A swapped call does not compile, although the label slot alone would accept the edit field,
   * since TextInputEditText is a TextView.
   */
  public InputRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputField, @NonNull TextView label) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
