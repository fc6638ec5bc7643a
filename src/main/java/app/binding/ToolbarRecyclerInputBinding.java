/*
 * Ties a ConstraintLayout root to its RecyclerView, Toolbar and CommonInputView. The caller passes
 * these in order, the constructor stores them in public final fields, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.CommonInputView;

public final class ToolbarRecyclerInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CommonInputView topSearch;

  public ToolbarRecyclerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull CommonInputView topSearch) {
    // @NonNull is only a tooling hint, so a null argument is stored unchanged.
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topSearch = topSearch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
