/*
 * Glide target that warps an overlay bitmap onto four points of the loaded image. The target
 * averages the points to find a centre, then orders them with CornerComparator. It builds a matrix
 * that maps the overlay's corners onto the ordered points and draws the overlay over a copy of the
 * source. The result goes to the CombineImageView. If the load fails, the view falls back to
 * rendering the barcode directly.
 */
package ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import sorting.CornerComparator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.ui.widget.CombineImageView

// 自定义 CustomTarget 实现
class PerspectiveBitmapTarget(
    private val imageView: CombineImageView,
    private val overlayBitmap: Bitmap,
    private val points: List<Pair<Float, Float>>,
    private val barcode: Barcode
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val sourceBitmap = resource
        // Any other count throws IllegalArgumentException inside the Glide callback before
        // anything is drawn.
        require(points.size == 4) { "Four points are required" }

        // 计算中心点
        val centerX = points.map { it.first }.average().toFloat()
        // Example: points (0,0), (10,0), (10,10) and (0,10) give a centre of (5,5).
        val centerY = points.map { it.second }.average().toFloat()

        // 按相对中心点的角度排列点
        val sortedPoints = points.sortedWith(CornerComparator(centerY, centerX))

        // Keeps the source's size and config, so the point coordinates stay in the loaded bitmap's
        // pixel space.
        val result = Bitmap.createBitmap(
            sourceBitmap.width,
            sourceBitmap.height,
            sourceBitmap.config
        )

        val canvas = Canvas(result).apply {
            drawBitmap(sourceBitmap, 0f, 0f, null)
        }

        val matrix = Matrix().apply {
            // Overlay corners are listed top-left, top-right, bottom-right, bottom-left. The
            // sorted points must follow the same order, or the overlay is flipped or twisted.
            setPolyToPoly(
                floatArrayOf(
                    0f, 0f,
                    overlayBitmap.width.toFloat(), 0f,
                    overlayBitmap.width.toFloat(), overlayBitmap.height.toFloat(),
                    0f, overlayBitmap.height.toFloat()
                ), 0,
                floatArrayOf(
                    sortedPoints[0].first, sortedPoints[0].second,
                    sortedPoints[1].first, sortedPoints[1].second,
                    sortedPoints[2].first, sortedPoints[2].second,
                    sortedPoints[3].first, sortedPoints[3].second
                ), 0, 4
            )
        }

        // Drawn after the source, so the warped overlay covers that region of the image.
        canvas.drawBitmap(overlayBitmap, matrix, Paint())
        imageView.bitmap = result
        imageView.setImageBitmap(result)
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // 清理回调
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.setBarcode(barcode)
    }

}
