package callback

import android.webkit.WebViewClient

/**
 * The news web view's client: pages and the links in them open inside the web view.
 */
class NewsWebViewClient : WebViewClient()
