/*
 * Starts a web search for the raw barcode text. The text is sent as the SearchManager.QUERY extra
 * of a WEB_SEARCH intent through startActivitySafely.
 */
package scan.result

import android.app.SearchManager
import android.content.Intent
import com.obmeren.ms.model.ParsedBarcode

class WebSearchAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_WEB_SEARCH).apply {
            putExtra(SearchManager.QUERY, barcode.text)
        }
        BaseResultActivity.startActivitySafely(owner, intent)
    }
}
