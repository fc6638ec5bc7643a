/*
 * Holds the views of a card under a ConstraintLayout root: two images, several text views of mixed
 * types, and one bold text view. The constructor stores each reference once in a final field, and
 * getRoot returns the ConstraintLayout. No view is changed here; callers fill text and images
 * through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.widget.BoldTextView;

public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * boldText is the app's own BoldTextView from com.obmeren.ms.
     */
    @NonNull
    public final BoldTextView boldText;
    /**
     * bodyText is a plain TextView, unlike the AppCompatTextView fields around it. Code that
     * relies on AppCompat-only methods cannot use it in the same way.
     */
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Nine references are stored in parameter order. Four of them share the type
     * AppCompatTextView, so passing those in the wrong order compiles and silently mislabels the
     * card.
     */
    public ProfileCardBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull AppCompatImageView avatarView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull BoldTextView boldText,
            @NonNull TextView bodyText,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.boldText = boldText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
