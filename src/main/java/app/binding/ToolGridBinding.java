/*
 * Inflates dialog_scan_banknotes_tips and finds its six required children in one loop over an id
 * array. It then casts each found view to the type its field needs. The constructor only stores
 * the views it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

public final class ToolGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  public ToolGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour, @NonNull ImageView iconView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates dialog_scan_banknotes_tips: the four example pictures, the close icon and the confirm label. */
  @NonNull
  public static ToolGridBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_scan_banknotes_tips, null, false);
    // Index i in ids and in views refers to the same view, and the constructor call below reads
    // them by position: 0 to 3 are the frames, 4 is iv_close and 5 is tv_confirm. Reordering this
    // array therefore needs the same change in that call.
    int[] ids = {R.id.fl_first_container, R.id.fl_second_container, R.id.fl_third_container,
        R.id.fl_fourth_container, R.id.iv_close, R.id.tv_confirm};
    View[] views = new View[ids.length];
    // The loop throws at the first null lookup and names that id, and any views found before it
    // are dropped.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts are checked at run time, so a child of the wrong type throws ClassCastException
    // here.
    return new ToolGridBinding((FrameLayout) rootView, (FrameLayout) views[0], (FrameLayout) views[1],
        (FrameLayout) views[2], (FrameLayout) views[3], (ImageView) views[4], (TextView) views[5]);
  }
}
