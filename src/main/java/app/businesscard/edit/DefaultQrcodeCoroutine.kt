/*
 * Builds the card's default QR code view by getting the bitmap for the url from the fragment on
 * the caller's dispatcher, then creating the view on the main thread and storing it in the
 * fragment.
 */
package app.businesscard.edit

import android.view.View
import businesscard.template.LogoView
import com.obmeren.ms.model.schema.Url
import com.obmeren.ms.network.entity.resp.TemplateItem
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultQrcodeCoroutine(
    private val fragment: BusinessCardEditFragment,
    private val url: Url,
    private val qrCodeSize: Float,
    private val templateItem: TemplateItem
) {

    suspend fun createDefaultQrcode() {
        val qrCodeBitmap = fragment.onSelect(url)
        // Creating the view and writing the fragment field happen on the main thread; binding must
        // still be non-null here.
        withContext(Dispatchers.Main) {
            fragment.logoView = LogoView.Factory.create(
                fragment.activity as BusinessCardEditActivity,
                fragment.binding!!.root,
                qrCodeSize,
                "", qrCodeBitmap, templateItem.qr_code_coordinate
            ).apply {
                // Templates in noFlipIds are forced left-to-right so the view is not mirrored in
                // right-to-left layouts; a null view is skipped.
                if (BusinessCardEditFragment.noFlipIds.contains(templateItem.id)) {
                    this?.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
            }
        }
    }

}
