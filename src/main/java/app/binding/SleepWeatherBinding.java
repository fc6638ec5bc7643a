package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;
import com.obmeren.ms.ui.widget.SleepNewWeatherView;

public final class SleepWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is stored. The other five views passed in are dropped and can be reached only by
   * looking them up from the root.
   */
  public SleepWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView addressText,
      @NonNull BoldTextView weatherTitle, @NonNull NestedScrollView scrollView,
      @NonNull SleepNewWeatherView weatherView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
