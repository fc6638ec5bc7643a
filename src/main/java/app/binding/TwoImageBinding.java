/*
 * Creates the binding for a layout with two AppCompatImageViews: inflate turns the layout into
 * views, and bind finds both children by id and wraps them with the root. If a child is missing,
 * bind throws NullPointerException naming that id instead of returning a half-filled object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.healthapplines.scanner.ai.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * ivBg and ivCover are both AppCompatImageView. Reversing them compiles and puts the other image
   * in the ivBg field.
   */
  public TwoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCover) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params without adding
        // the view yet. The view is added by hand below only when asked, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_template_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoImageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_bg;
        // Children are looked up in field order, so when both are absent the error names iv_bg.
        AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) return missing(rootView, id);
        id = R.id.iv_cover;
        AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) return missing(rootView, id);
        return new TwoImageBinding((ConstraintLayout) rootView, ivBg, ivCover);
    }

    /**
     * Declared to return TwoImageBinding only so that bind can write return missing(...); it
     * always throws.
     */
    private static TwoImageBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
