/*
 * Holds the views of the activity_scan_timeout layout: a toolbar, scan and create containers, and
 * an ad container. The inflate methods inflate the layout and pass its root to bind. bind finds
 * the four views in order, wraps the ad container in an AdViewBinding2, and returns the binding.
 * If a view is absent, bind throws a NullPointerException naming its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.include.AdViewBinding2;
import com.healthapplines.scanner.ai.R;

/**
 * Binding for R.layout.activity_scan_timeout, written by hand as the view-binding generator would.
 */
public final class ActivityScanTimeoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final AdViewBinding2 viewAd;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed the
   * lookups.
   */
  private ActivityScanTimeoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ConstraintLayout clScan, @NonNull ConstraintLayout clCreate, @NonNull AdViewBinding2 viewAd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clScan = clScan;
    this.clCreate = clCreate;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanTimeoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added by hand below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanTimeoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the throw after it. id still holds
    // the ID that failed. For example, if cl_create is absent, the break leaves id set to
    // cl_create, and the message names it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cl_scan;
      ConstraintLayout clScan = ViewBindings.findChildViewById(rootView, id);
      if (clScan == null) {
        break missingId;
      }

      id = R.id.cl_create;
      ConstraintLayout clCreate = ViewBindings.findChildViewById(rootView, id);
      if (clCreate == null) {
        break missingId;
      }

      id = R.id.view_ad;
      View viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }
      // The ad container is bound as its own sub-binding only after it is found, and the return
      // below is reached only if no break was taken.
      AdViewBinding2 binding_viewAd = AdViewBinding2.bind(viewAd);

      return new ActivityScanTimeoutBinding((LinearLayout) rootView, toolbar, clScan, clCreate, binding_viewAd);
    }
    // This is reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
