/*
 * Holds a CardView root with a thumbnail image and a NewsWebView, both passed to the constructor
 * and stored as given. Nothing is looked up or inflated here; getRoot returns the card so a caller
 * can attach it to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.news.widget.NewsWebView;

public final class NewsCardBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final NewsWebView webView;

    public NewsCardBinding(
            @NonNull CardView root,
            @NonNull AppCompatImageView thumbnail,
            @NonNull NewsWebView webView) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
