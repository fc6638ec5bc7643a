/*
 * Binds a row of an icon with id iv_play, a seek bar and a value label under a ConstraintLayout
 * root. bind looks up the three children by id and builds the object only when all three are
 * present. The constructor can also be called directly with views a caller already holds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.healthapplines.scanner.ai.R;

public final class SeekBarRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView valueText;

    public SeekBarRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatSeekBar seekBar,
            @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.iconView = iconView;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Binds layout layout_news_voice (the news read-aloud row). */
    @NonNull
    public static SeekBarRowBinding bind(@NonNull View rootView) {
        // All three lookups run before any check, so each id is searched even when an earlier one
        // was not found.
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iv_play);
        AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar);
        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, R.id.tv_value);
        // The message is the same whichever of the three views is absent; to tell which one
        // failed, check which local is null.
        if (iconView == null || seekBar == null || valueText == null) {
            throw new NullPointerException("Missing required view in layout_news_voice");
        }
        // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        return new SeekBarRowBinding((ConstraintLayout) rootView, iconView, seekBar, valueText);
    }
}
