/*
 * Binds five child views of a ConstraintLayout root: bind looks each one up by id, and the
 * constructor stores them in fields named after those ids. A failed lookup sends control out of
 * the labeled block to a single error path that reports the id just tried.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

import com.obmeren.ms.ui.widget.AlarmWeatherView;
import com.obmeren.ms.ui.widget.BoldTextView;

/**
 * BoldTextView here is the com.obmeren.ms.ui.widget class.
 */
public final class WeatherScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Parameters map by position: airRec to recyclerView, bestAirDateText to tvOk,
   * bestAirQualityText to tvTitle, detailsScrollView to viewScroll and weatherIcon to viewWeather.
   */
  public WeatherScrollBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView airRec,
      @NonNull TextView bestAirDateText, @NonNull BoldTextView bestAirQualityText,
      @NonNull NestedScrollView detailsScrollView, @NonNull AlarmWeatherView weatherIcon) {
    this.rootView = rootView;
    this.recyclerView = airRec;
    this.tvOk = bestAirDateText;
    this.tvTitle = bestAirQualityText;
    this.viewScroll = detailsScrollView;
    this.viewWeather = weatherIcon;
  }

  /** The views under the names of the lock-screen page (layout_lock_wakeup). */
  public final RecyclerView recyclerView;
  public final TextView tvOk;
  public final BoldTextView tvTitle;
  public final NestedScrollView viewScroll;
  public final AlarmWeatherView viewWeather;

  @NonNull
  public static WeatherScrollBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block and leaves id set to the lookup that failed. For
    // example, a missing tvOk leaves id equal to R.id.tvOk and skips the remaining three lookups.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.viewScroll;
      NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }
      id = R.id.viewWeather;
      AlarmWeatherView viewWeather = ViewBindings.findChildViewById(rootView, id);
      if (viewWeather == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new WeatherScrollBinding((ConstraintLayout) rootView, recyclerView, tvOk, tvTitle, viewScroll, viewWeather);
    }
    // The local String may share its name with the label because Java keeps labels in their own
    // namespace. getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
