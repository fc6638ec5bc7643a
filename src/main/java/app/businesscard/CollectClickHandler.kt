package app.businesscard

import android.view.View
import analytics.EventReport
import app.binding.ToolPanelBinding
import app.result.ActionConfig
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity

class CollectClickHandler(
    private val activity: BusinessCardResultActivity,
    private val binding: ToolPanelBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_EditResult_Collect_Click",
            "ID" to activity.templateItem.id.toString(),
        )
        // Passes a Collect action through the shared item-action path. binding.ivCollect is the view
        // it acts on, and iconSel is the icon for the selected state.
        activity.performItemAction(
            ActionConfig.ActionItem(
                ActionConfig.ActionType.Collect,
                CTX.appContext.getString(R.string.scan_idcard_result_favorite),
                iconTint = ActionConfig.colorToHex(R.color.t1),
                iconId = R.drawable.svg_collect,
                eventId = "cj_cjjgy_sc_dj",
                highIconId = R.drawable.svg_collect2_c5
            ), binding.ivCollect
        )
    }
}
