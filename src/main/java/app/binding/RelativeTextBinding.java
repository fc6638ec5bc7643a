package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes no child views; imCallFriend and tvCallFriend can only be reached through the root
 * returned by getRoot.
 */
public final class RelativeTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  // Only the root view is kept; the child views are accepted but not stored.
  public RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imCallFriend,
      @NonNull TextView tvCallFriend) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
