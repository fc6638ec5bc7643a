/*
 * Stateless bitmap helpers that blur, draw views into bitmaps, stack, scale, rotate and crop
 * images, turn CameraX frames into bitmaps, and write images to JPEG files, the cache directory or
 * the shared Pictures collection. Crops map rectangles given in PreviewView pixels onto bitmap
 * pixels by scaling each axis on its own, so both cropping methods assume the bitmap covers the
 * same area as the preview. The size check and the downscaling step share the same 1023-pixel
 * limit. Most file writers print or log IOExceptions instead of rethrowing them; saveToCache and
 * checkRegionDecodable throw.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import scan.result.BaseResultActivity
import fileutil.FileHelper

object BitmapUtils {
    /**
     * Returns a new ARGB_8888 bitmap of the same size holding a RenderScript intrinsic blur of the
     * input at radius 16; a null input gives null and creates no RenderScript context.
     */
    fun blurBitmap(context: Activity, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(context)
        val tmpIn = Allocation.createFromBitmap(rs, bitmap)
        val tmpOut = Allocation.createFromBitmap(rs, output)
        // U8_4 is four unsigned bytes per pixel, matching the ARGB_8888 layout of both
        // allocations.
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.setRadius(16f)
        // forEach writes the blurred pixels into tmpOut, and copyTo then moves them into the
        // output bitmap before the context is destroyed.
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(output)
        rs.destroy()
        return output
    }

    fun renderViewToBitmap(width: Int, height: Int, view: View): Bitmap {
        // The view is measured at exactly width by height, the size it is laid out and drawn at.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        // The bitmap takes the measured size, which the EXACTLY specs normally make width by
        // height.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Result width is the widest input and height is the sum of all heights; each bitmap is drawn
     * left-aligned below the previous one, so narrower rows leave transparent space on the right.
     * Example: 100x50 then 80x30 gives 100x80, with the second drawn at y=50.
     */
    fun stackVertically(bitmaps: ArrayList<Bitmap>): Bitmap? {
        if (bitmaps.isEmpty()) {
            return null
        }

        var width = bitmaps.maxOf { it.width }
        var finalHeight = bitmaps.sumOf { it.height }
        val finalBitmap = Bitmap.createBitmap(width, finalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalBitmap)

        var yOffset = 0
        for (bitmap in bitmaps) {
            canvas.drawBitmap(bitmap, 0f, yOffset.toFloat(), null)
            yOffset += bitmap.height
        }
        return finalBitmap
    }

    /**
     * Downscales so the longer side is at most 1023 pixels, keeps the aspect ratio and writes a
     * JPEG at quality 100 next to the source. Example: 3000x2000 has ratio 1.5, so width becomes
     * 1023 and height 682; 2000x3000 gives height 1023 and width 682. Returns null if decoding or
     * writing fails.
     */
    fun compressImageFile(filePath: String): String? {
        val options = BitmapFactory.Options()
        val originalBitmap = BitmapFactory.decodeFile(filePath, options) ?: return null

        val ratio = originalBitmap.width.toFloat() / originalBitmap.height
        var newWidth: Int
        var newHeight: Int
        val maxSize = 1023

        // Square images (ratio exactly 1) take the else branch and are limited by height.
        if (ratio > 1) {
            newWidth = if (originalBitmap.width > maxSize) maxSize else originalBitmap.width
            newHeight = (newWidth / ratio).toInt()
        } else {
            newHeight = if (originalBitmap.height > maxSize) maxSize else originalBitmap.height
            newWidth = (newHeight * ratio).toInt()
        }

        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
        // Every ".jpeg" in the path is replaced; a path without it stays unchanged, so the output
        // then overwrites the input file.
        val compressedFilePath = filePath.replace(".jpeg", "_compressed.jpeg")

        try {
            val file = File(compressedFilePath)
            val fos = FileOutputStream(file)
            try {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return compressedFilePath
    }

    /**
     * Returns null when the view has not been laid out yet (zero width or height) or when drawing
     * throws.
     */
    fun captureView(view: View): Bitmap? {
        try {
            if (view.width != 0 && view.height != 0) {
                val config = Bitmap.Config.ARGB_8888
                val bitmap = Bitmap.createBitmap(view.width, view.height, config)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                return bitmap
            }
        } catch (e: Exception) {
            // Ignored; null is returned below
        }
        return null
    }

    /**
     * The smaller of the two factors is used, so the result fits inside width by height. Example:
     * 400x200 into 100x100 gives factors 0.25 and 0.5, so 0.25 is used and the result is 100x50.
     */
    fun scaleToFit(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val originalWidth: Int = bitmap.width
        val originalHeight: Int = bitmap.height

        val scaleWidth = width.toFloat() / originalWidth
        val scaleHeight = height.toFloat() / originalHeight
        val scale = minOf(scaleWidth, scaleHeight)

        val newWidth = (originalWidth * scale).toInt()
        val newHeight = (originalHeight * scale).toInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Maps a square of side 2*radius centred on (localX, localY) in preview pixels onto the
     * bitmap. Example: preview 1000x2000, bitmap 500x1000, radius 100, point (300,400) gives a
     * 100x100 crop at left 100, top 150. Bitmap.createBitmap throws if the region falls outside
     * the bitmap, as when the point is closer than radius to an edge.
     */
    fun cropAroundPoint(
        bitmap: Bitmap,
        previewView: PreviewView,
        radius: Int,
        localX: Float,
        localY: Float,
    ): Bitmap {
        val scaleW = (2 * radius) * 1f / previewView.width
        val scaleH = (2 * radius) * 1f / previewView.height
        val cropWidth = (bitmap.width * scaleW).toInt()
        val cropHeight = (bitmap.height * scaleH).toInt()

        val cropLeft = (1f * (localX - radius) * bitmap.width / previewView.width).toInt()
        val cropTop = (1f * (localY - radius) * bitmap.height / previewView.height).toInt()

        return Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight)
    }

    /**
     * Same proportional mapping as cropAroundPoint, but for a rectangle given by its size and
     * top-left corner in preview pixels; note that quadTop comes before quadLeft.
     */
    fun cropToPreview(
        bitmap: Bitmap,
        previewView: PreviewView,
        quadWidth: Float,
        quadHeight: Float,
        quadTop: Float,
        quadLeft: Float,
    ): Bitmap {
        val scaleW = quadWidth * 1f / previewView.width
        val scaleH = quadHeight * 1f / previewView.height
        val cropWidth = (bitmap.width * scaleW).toInt()
        val cropHeight = (bitmap.height * scaleH).toInt()
        val offsetX = (1f * quadLeft * bitmap.width / previewView.width).toInt()
        val offsetY = (1f * quadTop * bitmap.height / previewView.height).toInt()
        return Bitmap.createBitmap(bitmap, offsetX, offsetY, cropWidth, cropHeight)
    }

    /**
     * Reads only the header (inJustDecodeBounds), so no pixels are allocated. The threshold is the
     * same 1023 limit that compressImageFile scales down to. An unreadable file leaves outWidth
     * and outHeight at -1, which gives false.
     */
    fun isLargeImage(filePath: String): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight
        val maxSize = 1023
        return imageWidth > maxSize || imageHeight > maxSize
    }

    /**
     * An angle of 0 returns the same instance; any other angle gives a new filtered bitmap, with
     * width and height swapped for 90 or 270 degrees.
     */
    fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap {
        if (angle == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * IOExceptions are printed and swallowed, so the caller cannot tell whether the file was
     * written; the stream is closed in finally either way.
     */
    fun saveAsJpeg(quality: Int, bitmap: Bitmap, filePath: String) {
        var fos: FileOutputStream? = null
        try {
            val outputFile = File(filePath)
            fos = FileOutputStream(outputFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fos?.close()
        }
    }

    /**
     * Returns null when the proxy has no underlying image. A single plane is treated as already
     * encoded JPEG bytes; otherwise the planes are packed as NV21, encoded to JPEG at quality 100
     * and decoded back.
     */
    fun imageProxyToBitmap(imageProxy: ImageProxy): Bitmap? {
        val mediaImage = imageProxy.image ?: return null
        // JPEG format branch
        if (imageProxy.planes.size == 1) {
            val buffer: ByteBuffer = imageProxy.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            val yBuffer = mediaImage.planes[0].buffer // Y
            val vuBuffer = mediaImage.planes[2].buffer // VU
            val uBuffer = mediaImage.planes[1].buffer // U
            val ySize = yBuffer.remaining()
            val uSize = uBuffer.remaining()
            val vSize = vuBuffer.remaining()
            // The array is sized from the remaining bytes of the three planes.
            val nv21 = ByteArray(ySize + uSize + vSize)

            // NV21 puts all Y bytes first, followed by interleaved V and U; plane 2 is copied
            // straight after Y, and plane 1 is copied after that.
            yBuffer[nv21, 0, ySize]
            vuBuffer[nv21, ySize, vSize]
            uBuffer[nv21, ySize + vSize, uSize]

            val yuvImage = YuvImage(nv21, ImageFormat.NV21, mediaImage.width, mediaImage.height, null)
            val out = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 100, out)
            val jpegByteArray = out.toByteArray()
            return BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size)
        }
    }

    /**
     * Deletes earlier cached entries, writes the image as a PNG named after the current time, and
     * returns a content Uri for it. FileProvider throws IllegalArgumentException unless a provider
     * with authority packageName + ".fileprovider" exposes this cache folder.
     */
    @Throws(IOException::class)
    fun saveToCache(context: BaseResultActivity, image: Bitmap): Uri {
        val cachePath = File(context.cacheDir, "images")
        // mkdirs runs first so the folder exists both for the cleanup check and for the new file.
        cachePath.mkdirs()
        // Remove earlier cached images; stops at the first entry that cannot be deleted
        if (cachePath.exists() && cachePath.isDirectory) {
            val cachedFiles = cachePath.listFiles()
            if (cachedFiles != null && cachedFiles.isNotEmpty()) {
                for (cachedFile in cachedFiles) {
                    val deleted = if (cachedFile.isFile) {
                        cachedFile.delete()
                    } else {
                        // Entries that are neither files nor directories count as deleted.
                        !cachedFile.isDirectory || FileHelper.deleteDirectory(cachedFile)
                    }
                    if (!deleted) {
                        break
                    }
                }
            }
        }

        val file = File(cachePath, "${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws.
        FileOutputStream(file).use { fos ->
            image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }

        val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        return contentUri
    }


    /**
     * On Android Q and later, inserts a MediaStore record under Pictures with a PNG MIME type and
     * writes through the resolver; on earlier versions, writes displayName.png straight into the
     * public Pictures folder. Failures are logged and not rethrown.
     */
    fun saveToGallery(context: BaseResultActivity, bitmap: Bitmap, displayName: String) {
        try {
            val fos: OutputStream?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver: ContentResolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        ?: throw IOException("Failed to create new MediaStore record.")
                fos = resolver.openOutputStream(imageUri)
            } else {
                val imagesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val image = File(imagesDir, "$displayName.png")
                fos = FileOutputStream(image)
            }
            // openOutputStream can return null; this turns that case into an IOException handled
            // below.
            val stream = fos ?: throw IOException("Failed to open output stream.")
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            } finally {
                stream.close()
            }
            Logger.debug("Image saved to gallery", "ScannerLog")
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.debug("Failed to save image", "ScannerLog")
        }
    }

/**
 * Only checks that the Uri opens and that BitmapRegionDecoder accepts the data; the decoder is
 * recycled at once. Success returns nothing, and any IOException is rethrown with a wrapped
 * message.
 */
fun checkRegionDecodable(context: Application, uri: Uri) {
    var inputStream: InputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(uri) ?: throw IOException("Unable to open input stream for URI: $uri")
        BitmapRegionDecoder.newInstance(inputStream, false)?.recycle()
    } catch (e: IOException) {
        throw IOException("Failed to create BitmapRegionDecoder: ${e.message}", e)
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            // Closing failures are ignored
        }
    }
}

    /**
     * The colour is painted first, so transparent parts of the view show it; null leaves them
     * transparent. Unlike captureView, this does not check for a zero size, and
     * Bitmap.createBitmap throws for one.
     */
    fun captureViewWithBackground(view: ViewGroup, color: Int?): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        color?.let { canvas.drawColor(it) }
        view.draw(canvas)
        return bitmap
    }
}
