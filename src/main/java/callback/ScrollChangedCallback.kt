package callback

/**
 * What NewsWebView.setOnScrollChangedCallback takes; the web view reports scrolls through its
 * View.OnScrollChangeListener instead.
 */
interface ScrollChangedCallback
