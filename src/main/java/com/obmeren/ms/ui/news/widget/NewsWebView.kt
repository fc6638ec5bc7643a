/*
 * Configures a WebView for news pages with JavaScript and DOM storage on, and lets page video go
 * full screen over the host activity. setProgressListener installs a chrome client whose show and
 * hide callbacks share four private fields: showing saves the window state and forces landscape
 * full screen, and hiding restores it. Progress and title arrival go to a ReadyCallback, and
 * destroy detaches and clears the view before the platform teardown.
 */
package com.obmeren.ms.ui.news.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import callback.NewsWebViewClient
import callback.ReadyCallback
import callback.ScrollChangedCallback

class NewsWebView : WebView {
    /**
     * Full-screen view supplied by the page. It is non-null while video is shown, and it is how a
     * second show request is told apart from a first.
     */
    private var customView: View? = null
    /**
     * Read when full screen starts and restored on hide; null until a show happens on an Activity
     * context.
     */
    private var savedOrientation: Int? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var savedSystemUiVisibility: Int? = null
    /**
     * The single constructor forwards DEFAULT_VALUE (0) as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        isFocusable = true
        isFocusableInTouchMode = true
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY

        settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            defaultTextEncodingName = "UTF-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            allowFileAccess = false
            domStorageEnabled = true
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        settings.apply {
            databaseEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }
        webViewClient = NewsWebViewClient()
    }

    override fun destroy() {
        // Detaching first takes the view out of its parent before cleanup. The cast throws when
        // there is no ViewGroup parent, and that is caught so teardown continues.
        try {
            (parent as ViewGroup).removeView(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        try {
            stopLoading()
            clearHistory()

            // Passing true also deletes cached files on disk, not just in memory.
            clearCache(true)
            onPause()
            removeAllViews()
            destroyDrawingCache()
        }catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Reached even when either cleanup block throws, since each block is caught separately.
        super.destroy()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }


    fun setOnScrollChangedCallback(scrollChangedCallback: ScrollChangedCallback) {

    }

    fun setProgressListener(progressListener: ReadyCallback?) {
        // Each call replaces the whole chrome client, so full-screen video handling exists only
        // after this has been called at least once.
        webChromeClient= object : WebChromeClient() {
			override fun getDefaultVideoPoster(): Bitmap? {
                // No poster is supplied unless a custom view is currently showing.
                if (this@NewsWebView.customView == null) {
                    return null
                }

                val context = context.applicationContext

                return BitmapFactory.decodeResource(context.resources, 2130837573)
            }

            override fun onHideCustomView() {
                // Window state is restored only for an Activity context; other contexts just
                // notify the callback and clear customView.
                if (context is Activity) {
                    val activity = context as Activity
                    val decor = activity.window.decorView
                    if (decor is FrameLayout) {
                        if (customView != null) {
                            decor.removeView(customView)
                        }
                        customView = null
                    }
                    if (savedSystemUiVisibility != null) {
                        decor.systemUiVisibility = savedSystemUiVisibility!!
                    }
                    if (savedOrientation != null) {
                        (context as Activity).requestedOrientation = savedOrientation!!
                    }
                    (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                if (customViewCallback != null) {
                    customViewCallback!!.onCustomViewHidden()
                }
                customView = null
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
                // A show request while one is already up closes the current one instead of
                // replacing it.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = view
                if (context is Activity) {
                    // State is saved before any change so that onHideCustomView can put the window
                    // back as it was.
                    savedSystemUiVisibility =
                        (context as Activity).window.decorView.systemUiVisibility
                    savedOrientation = (context as Activity).requestedOrientation
                    customViewCallback = callback
                    val decor = (context as Activity).window.decorView
                    if (decor is FrameLayout) {
                        decor.addView(customView, FrameLayout.LayoutParams(-1, -1))
                    }
                    decor.systemUiVisibility = 3846
                    (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressListener?.onProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Readiness is signalled on every received title, so it can fire more than once
                // per page.
                progressListener?.isReady()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
