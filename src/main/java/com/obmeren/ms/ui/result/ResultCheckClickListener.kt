/*
 * On click, logs an event and then opens a food info dialog for the current product and its
 * barcode text.
 */
package com.obmeren.ms.ui.result

import android.view.View
import ic.FoodInfoDialog

@Suppress("FunctionName")
class ResultCheckClickListener(
    private val activity: ScanResultActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.logFunctionEvent("sm_smjgy_ckgd_dj")
        // With no product, the event is still logged but no dialog opens.
        val product = activity.product ?: return
        val parsedBarcode = activity.parsedBarcode!!
        FoodInfoDialog(product, parsedBarcode.text)
            .showIfNotAdded(activity.supportFragmentManager)
    }
}
