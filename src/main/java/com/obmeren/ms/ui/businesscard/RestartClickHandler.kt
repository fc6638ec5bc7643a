/*
 * Handles the restart tap on the business card result screen. It logs the event, then picks the
 * editor source from the barcode's schema: MyCard for BUSINESSCARD_MY, Home for anything else. It
 * reopens the editor with the same template and barcode, then closes the result screen.
 */
package com.obmeren.ms.ui.businesscard

import analytics.EventReport

import android.view.View


import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class RestartClickHandler(private val activity: BusinessCardResultActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        EventReport.logEvent("Business_EditResult_Restart_Click", Pair("ID", activity.templateItem.id.toString()))
        // The barcode must be non-null here; the !! below throws if it is not.
        val barcode = activity.barcode
        val source =
            if (barcode!!.schema == BarcodeSchema.BUSINESSCARD_MY) BusinessCardListActivity.Source2.MyCard else BusinessCardListActivity.Source2.Home
        BusinessCardEditActivity.start(
            activity,
            activity.templateItem,
            activity.barcode,
            source
        )
        // Finishing after the start leaves the editor in place of the result screen.
        activity.finish()
    }
}
