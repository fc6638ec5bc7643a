/*
 * On click, reports the edit event with the template id, which is "null" when there is no
 * template. It then jumps the pager to page 0 and opens that page's export dialog with its item
 * types in order.
 */
package app.businesscard.edit

import analytics.EventReport
import android.view.View
import app.binding.IndicatorPagerBinding
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class EditClickHandler(
    private val binding: IndicatorPagerBinding,
    private val activity: BusinessCardEditActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        EventReport.reportEvent("Business_Edit_Edit_Click", "ID" to activity.template?.id.toString())
        binding.viewPager.setCurrentItem(0)
        activity.cardPages[0].run { showExportDialog(ArrayList(itemViews.map { item ->
            item.type
        })) }
    }
}
