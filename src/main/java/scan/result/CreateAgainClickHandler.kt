/*
 * A click handler that logs an event and reopens a create screen chosen by the barcode's schema. A
 * null schema, a schema with no create item type, and MYQR all open CreateMYQRActivity. Any other
 * schema opens CreateBarcodeActivity with its SchemaItem passed under "KEY_ITEM".
 */
package scan.result

import android.content.Intent
import android.view.View
import app.create.SchemaItem
import com.obmeren.ms.model.ParsedBarcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.model.schema.getCreateItemType
import com.obmeren.ms.ui.create.CreateBarcodeActivity
import com.obmeren.ms.ui.create.CreateMYQRActivity
import com.obmeren.ms.ui.result.CreateResultActivity

class CreateAgainClickHandler(
    private val activity: CreateResultActivity,
    private val barcode: ParsedBarcode
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.logClassifyEvent("cj_cjjgy_cxcj_dj")
        if (barcode.schema == null || barcode.schema!!.getCreateItemType() == null) {
            activity.startActivity(Intent(activity, CreateMYQRActivity::class.java))
        } else {
            if (barcode.schema == BarcodeSchema.MYQR) {
                activity.startActivity(Intent(activity, CreateMYQRActivity::class.java))
            } else {
                // The !! cannot fail here, because the first branch already sent a null create
                // item type elsewhere.
                val item: SchemaItem = barcode.schema!!.getCreateItemType()!!
                val intent = Intent(activity, CreateBarcodeActivity::class.java)
                intent.putExtra("KEY_ITEM", item)
                activity.startActivity(intent)
            }
        }
    }
}
