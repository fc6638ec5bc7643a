/*
 * Holds a LinearLayout root with an icon, a title and a subtitle. The caller finds the views and
 * passes them to the constructor, which keeps each one as given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * 图片文字组合Binding
 */
public final class ImageTextPairBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    
    /**
     * Takes the views in field order; titleText and subtitleText share a type, so swapping them
     * still compiles.
     */
    public ImageTextPairBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
