/*
 * A click handler that renders the PDF's pages and stacks them into one bitmap. It places that
 * bitmap in an inflated share layout, draws the layout at screen width and 437 dp height, and
 * shares the resulting image. It returns without sharing if the pages cannot be rendered.
 */
package dradetia

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.util2.BitmapUtils
import app.util2.DpUtils
import app.util2.PdfUtil
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import java.io.File

class SharePreviewAction(
    private val file: File,
    private val activity: DradeTiaActivity
) :(View) -> Unit {
    override fun invoke(view: View) {
        val list=PdfUtil.renderPdfPages(file)?:return
        val mergedBitmap=BitmapUtils.stackVertically(list)
        val context=activity
        val inflate=LayoutInflater.from(context).inflate(R.layout.layout_share_plant_result,null)
        val ivContent=inflate.findViewById<ImageView>(R.id.iv_content)
        ivContent.setImageBitmap(mergedBitmap)
        val dp437=DpUtils.dpToPx(context,437)
        val bitmap=BitmapUtils.renderViewToBitmap(context.resources.displayMetrics.widthPixels,dp437,inflate)
        context.shareBitmap(bitmap)
    }
}
