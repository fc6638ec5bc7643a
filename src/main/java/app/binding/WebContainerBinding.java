/*
 * Holds a FrameLayout root, an inner FrameLayout, and a WebView, stored once in final fields.
 * getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout containerLayout;
    /**
     * The WebView is exposed directly, so settings, clients and page loads are configured by the
     * caller through this field.
     */
    @NonNull
    public final WebView webView;

    public WebContainerBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout containerLayout,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.webView = webView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }
}
