package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.AlarmWeatherView;
import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * Exposes no child views, so anything below the root has to be reached through getRoot.
 * BoldTextView here is the com.obmeren.ms.ui.widget class.
 */
public final class WeatherScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // Only the root view is kept; the child views are accepted but not stored.
  public WeatherScrollBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView airRec,
      @NonNull TextView bestAirDateText, @NonNull BoldTextView bestAirQualityText,
      @NonNull NestedScrollView detailsScrollView, @NonNull AlarmWeatherView weatherIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
