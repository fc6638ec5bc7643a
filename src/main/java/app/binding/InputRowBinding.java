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
  public final TextInputEditText cardTextEdit;

  @NonNull
  public final TextView noteItemTv;

  public InputRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText cardTextEdit, @NonNull TextView noteItemTv) {
    this.rootView = rootView;
    this.cardTextEdit = cardTextEdit;
    this.noteItemTv = noteItemTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
