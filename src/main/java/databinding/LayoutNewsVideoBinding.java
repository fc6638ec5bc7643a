/*
 * Inflates or wraps the news video layout and exposes its root, the preview ImageView and the
 * NewsWebView. The single-argument inflate passes null and false, so nothing is attached, and both
 * overloads funnel into bind. bind looks up both children by id and throws on the first one
 * missing, so a built binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.news.widget.NewsWebView;

/**
 * Binds layout layout_news_video: the video page in a NewsWebView over its preview picture.
 */
public final class LayoutNewsVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final NewsWebView webView;

    public LayoutNewsVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull NewsWebView webView) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_news_video, parent, false);
        // attachToParent true with a null parent throws on addView; the single-argument overload
        // avoids this by passing false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutNewsVideoBinding bind(@NonNull View rootView) {
        // iv_image is checked before web_view, so a layout lacking both views reports iv_image.
        ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
        if (ivImage == null) throw missing(rootView, R.id.iv_image);
        NewsWebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
        if (webView == null) throw missing(rootView, R.id.web_view);
        // The root is cast to ConstraintLayout, so a layout with any other root fails with
        // ClassCastException.
        return new LayoutNewsVideoBinding((ConstraintLayout) rootView, ivImage, webView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
