/*
 * Keeps the page indicator in step with the result list: on each scroll the first visible item
 * position becomes the selected dot.
 */
package app.banknotes

import androidx.recyclerview.widget.RecyclerView
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class PageScrollListener(private val activity: ScanBanknotesResultActivity): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val position =
            activity.layoutManager!!.findFirstVisibleItemPosition()
        activity.binding.viewIndicator.setSelectedDot(position)
    }
}
