/*
 * Binds a lock-screen weather page. bind looks up five children of a ConstraintLayout root by id,
 * in the order recyclerView, tvOk, tvTitle, viewScroll, viewSleepWeather, and builds the binding
 * only when all five are found. The constructor stores them in fields declared after it, whose
 * names follow the ids rather than the parameter names.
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

import com.obmeren.ms.ui.widget.BoldTextView;
import com.obmeren.ms.ui.widget.SleepNewWeatherView;

public final class SleepWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * addressText is stored in tvOk and weatherTitle in tvTitle, so the second and third arguments
   * must be the views found under those ids.
   */
  public SleepWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView addressText,
      @NonNull BoldTextView weatherTitle, @NonNull NestedScrollView scrollView,
      @NonNull SleepNewWeatherView weatherView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvOk = addressText;
    this.tvTitle = weatherTitle;
    this.viewScroll = scrollView;
    this.viewSleepWeather = weatherView;
  }

  /** The views under the names of the lock-screen page (layout_lock_sleep). */
  public final RecyclerView recyclerView;
  public final TextView tvOk;
  public final BoldTextView tvTitle;
  public final NestedScrollView viewScroll;
  public final SleepNewWeatherView viewSleepWeather;

  @NonNull
  public static SleepWeatherBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set. For example, a missing
    // tvTitle yields a message with that view's resource name.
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
      id = R.id.viewSleepWeather;
      SleepNewWeatherView viewSleepWeather = ViewBindings.findChildViewById(rootView, id);
      if (viewSleepWeather == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless the passed view is a ConstraintLayout.
      return new SleepWeatherBinding((ConstraintLayout) rootView, recyclerView, tvOk, tvTitle, viewScroll, viewSleepWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
