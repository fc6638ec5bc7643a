/*
 * Binds a row with a LinearLayout root, an image and a text. The views come in through the
 * constructor and are exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public IconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The row's root, under the name QuavaRoItemView reads. */
  @NonNull
  public LinearLayout getRootLayout() {
    // This is the same object that getRoot returns, typed as LinearLayout so that callers need no
    // cast.
    return rootView;
  }
}
