/*
 * Builds the RemoteViews for a morning weather notification in four layout variants. Each variant
 * calls setTodayWeather with its own corner radius, background size and news image size. The
 * normal and 31 variants also add the trend image through setFutureWeather. setTodayWeather fills
 * the weather text, renders a tinted rounded background into a bitmap, and center-crops and rounds
 * the news entity's image. The isHasNews and isCoupons flags decide the activity to open and the
 * values put in the extra bundle.
 */
package com.obmeren.ms.notify.item

import util.ScreenUtils
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.news.entity.NewsInfo
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.lock.LockNewsActivity

/**
 * The bitmap parameter is only the trend image used by setFutureWeather; the news image comes from
 * newsEntity.imageBmp instead.
 */
class WeatherMorningPush(
    val context: Context,
    val weather: WeatherInfo,
    val bitmap: Bitmap?,
    val cityName: String,
    val newsEntity: NewsInfo,
    var isHasNews: Boolean,
    var isCoupons: Boolean
) : BaseNotification(context) {

    /**
     * The normal layout uses the full screen width for the background bitmap, 12dp corners, a
     * 230dp height and a 96x56dp news image.
     */
    override fun getNorRemoteViews(): RemoteViews {
        val notifyView =
            RemoteViews(context.packageName,
                R.layout.notify_weather_morning_normal
            )

        setTodayWeather(
            notifyView,
            ScreenUtils.dp2px(12f),
            ScreenUtils.getScreenWidth(),
            ScreenUtils.dp2px(230f),
            needSetLeftTitle = true,
            ScreenUtils.dp2px(96f),ScreenUtils.dp2px(56f)
        )

        setFutureWeather(notifyView)
        return notifyView
    }


    /**
     * Same as the normal variant, except the background bitmap is 60dp narrower than the screen
     * width.
     */
    override fun get31NorRemoteViews(): RemoteViews {
        val notifyView =
            RemoteViews(context.packageName,
                R.layout.notify_weather_morning_normal
            )

        setTodayWeather(
            notifyView,
            ScreenUtils.dp2px(12f),
            ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60.0f),
            ScreenUtils.dp2px(230f),
            needSetLeftTitle = true,
            ScreenUtils.dp2px(96f),ScreenUtils.dp2px(56f)
        )

        setFutureWeather(notifyView)
        return notifyView
    }

    /**
     * The head layout uses 6dp corners, a 48dp tall background and a 42dp square news image, with
     * no left title and no trend image.
     */
    override fun getHeadRemoteViews(): RemoteViews {
        val notifyView =
            RemoteViews(context.packageName,
                R.layout.notify_weather_morning_head
            )

        setTodayWeather(
            notifyView,
            ScreenUtils.dp2px(6f),
            ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60.0f),
            ScreenUtils.dp2px(48f),
            needSetLeftTitle = false,
            ScreenUtils.dp2px(42f),ScreenUtils.dp2px(42f)
        )
        return notifyView
    }

    /**
     * The 64 layout uses a 64dp tall, full-width background and a 48dp square news image, with no
     * trend image.
     */
    override fun get64RemoteViews(): RemoteViews {
        val notifyView =
            RemoteViews(context.packageName,
                R.layout.notify_weather_morning_small
            )

        setTodayWeather(
            notifyView,
            ScreenUtils.dp2px(6f),
            ScreenUtils.getScreenWidth(),
            ScreenUtils.dp2px(64f),
            needSetLeftTitle = false,
            ScreenUtils.dp2px(48f),ScreenUtils.dp2px(48f)
        )
        return notifyView
    }


    /**
     * All sizes are pixels: round is the background corner radius, width and height size the
     * background bitmap, and newsWidth and newsHeight are the wanted news image size.
     */
    private fun setTodayWeather(
        notifyView: RemoteViews,
        round: Int,
        width: Int,
        height: Int,
        needSetLeftTitle: Boolean = false,
        newsWidth:Int,
        newsHeight:Int
    ) {
        // A resId of 0 leaves iv_weather with whatever image the layout already has.
        if (weather.resId != 0) {
            notifyView.setImageViewResource(
                R.id.iv_weather,
                weather.resId
            )
        }

        notifyView.setTextViewText(
            R.id.tv_weather,
            weather.main?.getTempDes()
        )
        notifyView.setTextViewText(
            R.id.tv_unit,
            WeatherInfo.getUnit()
        )
        // The part after the colon is empty when weather.weather is null.
        notifyView.setTextViewText(
            R.id.tv_desc,
            context.getString(R.string.App_Date_Now) + ":" + (weather.weather?.getMainDesc(context) ?: "")
        )
        notifyView.setTextViewText(
            R.id.tv_position,
            cityName
        )
        if (needSetLeftTitle) {
            notifyView.setTextViewText(
                R.id.tv_left_title,
                context.getString(R.string.App_Push_Weather_Now)
            )
        }


        // RemoteViews takes a bitmap here rather than a Drawable object, so the rounded shape is
        // rendered with toBitmap at the given width and height.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(round.toFloat())
            .build()

        val background = MaterialShapeDrawable(shapeAppearanceModel)
        background.setTint(
            ContextCompat.getColor(context, weather.bgColorId)
        )
        notifyView.setImageViewBitmap(
            R.id.iv_bg,
            background.toBitmap(width, height)
        )


        // When the news image is absent or not a Bitmap, iv_news is left untouched, but tv_news is
        // still set below.
        val bitmap = newsEntity.imageBmp?.get() as? Bitmap

        if (bitmap != null) {
            // Both radii are 8dp, so all four corners of the news image get the same rounding.
            val radiusPx1 = ScreenUtils.dp2px(8f).toFloat()
            val radiusPx2 = ScreenUtils.dp2px(8f).toFloat()

            // Scale the news image to cover the target size, center-crop it and round its corners
            val roundedBitmap = try {
                val targetWidth: Int
                val targetHeight: Int

                // For a landscape bitmap narrower than newsWidth, the target width shrinks to the
                // bitmap width and the height keeps the newsWidth:newsHeight ratio; e.g. news
                // 288x168 with a 200x150 bitmap gives 200/(288/168) = 116.67, so 200x116.
                if (newsWidth > bitmap.width && bitmap.width > bitmap.height) {
                    targetWidth = bitmap.width
                    targetHeight = (targetWidth / (newsWidth.toFloat() / newsHeight)).toInt()
                } else {
                    targetWidth = newsWidth
                    targetHeight = newsHeight
                }

                // For a portrait bitmap shorter than newsHeight, the size comes from the bitmap
                // height and targetWidth/targetHeight are not used; e.g. a 100x150 bitmap with
                // news 288x168 gives 150 tall and 288/168*150 = 257 wide.
                if (newsHeight > bitmap.height && bitmap.width < bitmap.height) {
                    val adjustedTargetHeight = bitmap.height
                    val adjustedTargetWidth =
                        (newsWidth.toFloat() / newsHeight * adjustedTargetHeight).toInt()

                    // Scaling by the larger of the two ratios makes the image cover the target in
                    // both directions; in the 100x150 example the factor is max(2.57, 1) = 2.57,
                    // giving 257x385.
                    val tempScaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * maxOf(
                            adjustedTargetWidth.toFloat() / bitmap.width,
                            adjustedTargetHeight.toFloat() / bitmap.height
                        )).toInt(),
                        (bitmap.height * maxOf(
                            adjustedTargetWidth.toFloat() / bitmap.width,
                            adjustedTargetHeight.toFloat() / bitmap.height
                        )).toInt(),
                        true
                    )

                    // The crop is centered, and the offsets are clamped at 0 in case truncation
                    // leaves the scaled image smaller than the target; in the 257x385 example
                    // startX is 0 and startY is (385-150)/2 = 117.
                    val startX = maxOf(
                        (tempScaledBitmap.width - adjustedTargetWidth) / 2,
                        0
                    )
                    val startY = maxOf(
                        (tempScaledBitmap.height - adjustedTargetHeight) / 2,
                        0
                    )
                    // The crop size is clamped to the pixels left after the offset so createBitmap
                    // stays inside the scaled image, which can make it a pixel smaller than the
                    // output.
                    val croppedSquareBitmap = Bitmap.createBitmap(
                        tempScaledBitmap,
                        startX,
                        startY,
                        minOf(
                            adjustedTargetWidth,
                            tempScaledBitmap.width - startX
                        ),
                        minOf(
                            adjustedTargetHeight,
                            tempScaledBitmap.height - startY
                        )
                    )

                    // The identity check keeps the caller's source bitmap from being recycled when
                    // createScaledBitmap returns it unchanged.
                    if (tempScaledBitmap !== bitmap) {
                        tempScaledBitmap.recycle()
                    }

                    // The output is filled only inside a rounded-rect path painted with a
                    // BitmapShader, so pixels outside the corners stay transparent.
                    val output = Bitmap.createBitmap(
                        adjustedTargetWidth,
                        adjustedTargetHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(output)
                    val paint = Paint().apply {
                        isAntiAlias = true
                        isDither = true
                        shader = android.graphics.BitmapShader(
                            croppedSquareBitmap,
                            android.graphics.Shader.TileMode.CLAMP,
                            android.graphics.Shader.TileMode.CLAMP
                        )
                    }

                    val path = Path()
                    // The radii array holds an x,y pair per corner in the order top-left,
                    // top-right, bottom-right, bottom-left.
                    val radii = floatArrayOf(
                        radiusPx1, radiusPx1, radiusPx1, radiusPx1,
                        radiusPx2, radiusPx2, radiusPx2, radiusPx2
                    )
                    path.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            adjustedTargetWidth.toFloat(),
                            adjustedTargetHeight.toFloat()
                        ), radii, Path.Direction.CW
                    )
                    canvas.drawPath(path, paint)
                    output
                } else {
                    // This is the general case using the size from the first check; e.g. a 400x300
                    // bitmap with news 288x168 scales by max(0.72, 0.56) = 0.72 to 288x216, then
                    // crops at startY (216-168)/2 = 24 to 288x168.
                    val tempScaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * maxOf(
                            targetWidth.toFloat() / bitmap.width,
                            targetHeight.toFloat() / bitmap.height
                        )).toInt(),
                        (bitmap.height * maxOf(
                            targetWidth.toFloat() / bitmap.width,
                            targetHeight.toFloat() / bitmap.height
                        )).toInt(),
                        true
                    )

                    val startX = maxOf((tempScaledBitmap.width - targetWidth) / 2, 0)
                    val startY = maxOf((tempScaledBitmap.height - targetHeight) / 2, 0)
                    val croppedSquareBitmap = Bitmap.createBitmap(
                        tempScaledBitmap,
                        startX,
                        startY,
                        minOf(targetWidth, tempScaledBitmap.width - startX),
                        minOf(
                            targetHeight,
                            tempScaledBitmap.height - startY
                        )
                    )

                    if (tempScaledBitmap !== bitmap) {
                        tempScaledBitmap.recycle()
                    }
                    val output = Bitmap.createBitmap(
                        targetWidth,
                        targetHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(output)
                    val paint = Paint().apply {
                        isAntiAlias = true
                        isDither = true
                        shader = android.graphics.BitmapShader(
                            croppedSquareBitmap,
                            android.graphics.Shader.TileMode.CLAMP,
                            android.graphics.Shader.TileMode.CLAMP
                        )
                    }

                    val path = Path()
                    val radii = floatArrayOf(
                        radiusPx1, radiusPx1, radiusPx1, radiusPx1,
                        radiusPx2, radiusPx2, radiusPx2, radiusPx2
                    )
                    path.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            targetWidth.toFloat(),
                            targetHeight.toFloat()
                        ), radii, Path.Direction.CW
                    )
                    canvas.drawPath(path, paint)
                    output
                }
            } catch (e: Exception) {
                null
            }

            notifyView.setImageViewBitmap(
                R.id.iv_news,
                roundedBitmap
            )
        }

        // The title is set whether or not an image was produced.
        notifyView.setTextViewText(
            R.id.tv_news,
            newsEntity.title
        )
    }

    /**
     * Only the normal and 31 variants call this, and iv_trend is set only when a trend bitmap was
     * supplied.
     */
    private fun setFutureWeather(notifyView: RemoteViews) {
        bitmap?.let {
            notifyView.setImageViewBitmap(
                R.id.iv_trend,
                bitmap
            )
        }
    }


    /**
     * The flags are checked together: either one selects LockNewsActivity, otherwise null is
     * returned.
     */
    override fun getActivityClass(): Class<out Activity>? {
        if (isHasNews || isCoupons)
            return LockNewsActivity::class.java
        return null
    }


    /**
     * Both flags are always written, including false values; a reader must use these exact key
     * strings.
     */
    override fun getExDataBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("KEY_PUSH_WEATHER_IS_NEWS", isHasNews)
        bundle.putBoolean("KEY_PUSH_WEATHER_IS_COUPONS", isCoupons)

        return bundle
    }
}
