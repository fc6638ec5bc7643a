/*
 * Views the raw barcode text as a URI in a new task, with a toast if it cannot be launched.
 * Whether or not that worked, it then runs a web search for the activity's current barcode when
 * there is one.
 */
package scan.result

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.ParsedBarcode

class OpenUriAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val uriString = barcode.text
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            owner.startActivity(intent)
        } catch (e: Exception) {
            // Any launch exception ends here, and the method still goes on to the search below.
            ToastUtils.showShort(R.string.activity_barcode_no_app)
        }

        // 随后对 owner 当前的条码再执行一次网页搜索
        owner.parsedBarcode?.let { bc ->
            val webSearch = WebSearchAction(bc, owner)
            webSearch.invoke()
        }
    }
}
