package app.ui.qrcodestyle

import android.content.Context
import android.widget.Toast

/**
 * The paging state of the style template list: each page load ends in [finishLoadingMore]
 * (TemplatesLoadedCallback, LoadErrorCallback).
 */
class LoadMoreState(private val context: Context) {
    /** True while a page is being loaded. */
    var isLoading = false
    /** True once a page came back short or failed, so no further page is asked for. */
    var noMore = false
        private set

    /**
     * Ends the current page load. [noMore] stops further loads; a [failed] load with a
     * [messageRes] says so in a toast ([iconRes] is not shown here).
     */
    fun finishLoadingMore(noMore: Boolean, messageRes: Int, iconRes: Int, failed: Boolean) {
        isLoading = false
        this.noMore = noMore
        if (failed && messageRes != 0) {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
        }
    }
}
