/*
 * Reports the CouponsDetails_Show event with a From value taken from the name of the first item
 * whose type equals the detail activity's coupon type.
 */
package coupons

import analytics.EventReport
import com.obmeren.ms.network.entity.resp.TypeItem
import com.obmeren.ms.ui.coupons.CouponsDetailActivity
import kotlin.Pair

class ShowTracker(
    private val activity: CouponsDetailActivity,
) : (List<TypeItem>) -> Unit {
    override fun invoke(items: List<TypeItem>) {
        // Kept as is when nothing matches.
        var fromLabel = ""
        for (item in items) {
            val type = activity.couponsItem!!.type
            if (type == item.type) {
                fromLabel = item.name
                break
            }
        }
        val eventName = "CouponsDetails_Show"
        EventReport.reportEvent(eventName, Pair("From", fromLabel))
    }
}
