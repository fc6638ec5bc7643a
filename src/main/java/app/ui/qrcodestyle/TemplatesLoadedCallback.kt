/*
 * Adds a loaded page of templates to the activity's full list, then on the UI thread copies that
 * whole list into the adapter and refreshes it.
 */
package app.ui.qrcodestyle

import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity

class TemplatesLoadedCallback(
    private val activity: QrcodeStyleTemplateActivity
) : Function1<List<QrcodeStyleTemplate>, Unit> {
    override fun invoke(templates: List<QrcodeStyleTemplate>) {
        activity.runOnUiThread {
            // A page of fewer than 20 items, such as 12, passes true as the first flag; a full
            // page of 20 passes false.
            activity.loadMoreView.finishLoadingMore(
                templates.size < 20,
                0,
                0,
                false
            )
            activity.getTotalTemplates().addAll(templates)
            activity.listAdapter?.apply {
                // The adapter list is cleared and refilled rather than appended to, so after each
                // page it matches getTotalTemplates in the same order.
                this.templates.clear()
                this.templates.addAll(activity.getTotalTemplates())
                notifyDataSetChanged()
            }
        }
    }
}
