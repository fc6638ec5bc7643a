/*
 * Binds the permission guide from a view that already exists: a RelativeLayout root with a close
 * image and an open text. bind finds both children by id and throws a NullPointerException naming
 * the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

public final class PermissionGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPermissionGuideClose;

  @NonNull
  public final TextView tvOpen;

  public PermissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPermissionGuideClose, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivPermissionGuideClose = ivPermissionGuideClose;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static PermissionGuideBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // The close image is checked before the open text, so when both are absent the message names
    // iv_permission_guide_close.
    missingId: {
      id = R.id.iv_permission_guide_close;
      ImageView ivPermissionGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionGuideClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout; the two children are
      // searched below it, not on it.
      return new PermissionGuideBinding((RelativeLayout) rootView, ivPermissionGuideClose, tvOpen);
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
