/*
 * Builds the remote views for a morning weather notification that shows current conditions and, in
 * the expanded layouts, a trend image the caller supplies as a ready bitmap. Each of the four
 * BaseNotification view overrides inflates a layout and calls setTodayWeather with its own corner
 * radius and background size. Only the two expanded overrides call setFutureWeather. isHasNews and
 * isCoupons choose the target activity and are copied into the extra bundle.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.lock.LockNewsActivity
import util.ScreenUtils

class WeatherMorningNoNewsPush(
    val context: Context,
    val weather: WeatherInfo,
    val bitmap: Bitmap?,

    var isHasNews: Boolean,
    var isCoupons: Boolean
) : BaseNotification(context) {

    /**
     * Same inputs as in the evening push: round is the corner radius, width by height the
     * background bitmap size.
     */
    private fun setTodayWeather(rLayout: RemoteViews, round: Int, width: Int, height: Int) {
        weather.resId.takeIf { it != 0 }?.let {
            rLayout.setImageViewResource(R.id.iv_weather, it)
        }

        rLayout.setTextViewText(R.id.tv_weather, weather.main?.getTempDes())
        rLayout.setTextViewText(R.id.tv_unit, WeatherInfo.getUnit())
        // The text is the App_Date_Now string, a colon and the main weather description; when
        // weather.weather is null or gives no description, only the prefix and colon remain.
        rLayout.setTextViewText(
            R.id.tv_desc,
            context.getString(R.string.App_Date_Now) + ":" + (weather.weather?.getMainDesc(context) ?: "")
        )
        rLayout.setTextViewText(R.id.tv_btn, context.getString(R.string.App_Push_Weather_Hour))

        // iv_bg takes a bitmap, so the rounded shape is tinted with the weather's background color
        // and rasterised to width by height pixels.
        val shapeModel =
            ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(round.toFloat())
                .build()
        val shapeDrawable = MaterialShapeDrawable(shapeModel)
        shapeDrawable.setTint(ContextCompat.getColor(context, weather.bgColorId))
        rLayout.setImageViewBitmap(R.id.iv_bg, shapeDrawable.toBitmap(width, height))
    }

    /**
     * When bitmap is null, iv_trend keeps whatever the layout defines.
     */
    private fun setFutureWeather(rLayout: RemoteViews) {
        bitmap?.let {
            rLayout.setImageViewBitmap(R.id.iv_trend, it)
        }
    }

    override fun get64RemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_nonews_small
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(6f),
                ScreenUtils.getScreenWidth(),
                ScreenUtils.dp2px(64f)
            )
        }
    }

    override fun getHeadRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_nonews_head
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(6f),
                ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f),
                ScreenUtils.dp2px(48f)
            )
        }
    }

    /**
     * Expanded layout: 12 dp corners and a 230 dp tall background, then the trend image.
     */
    override fun getNorRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_morning_nonews_normal
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(12f),
                ScreenUtils.getScreenWidth(),
                ScreenUtils.dp2px(230f)
            )
            setFutureWeather(this)
        }
    }

    /**
     * Differs from getNorRemoteViews only by a background 60 dp narrower than the screen.
     */
    override fun get31NorRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_morning_nonews_normal
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(12f),
                ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f),
                ScreenUtils.dp2px(230f)
            )
            setFutureWeather(this)
        }
    }

    /**
     * Returns LockNewsActivity only when news or coupons are flagged; otherwise null.
     */
    override fun getActivityClass(): Class<out Activity>? {
        if (isHasNews || isCoupons) {
            return LockNewsActivity::class.java
        }

        return null
    }

    /**
     * Uses the same two keys as the evening push, so both push kinds carry their flags in the same
     * form.
     */
    override fun getExDataBundle(): Bundle {
        return Bundle().apply {
            putBoolean("KEY_PUSH_WEATHER_IS_NEWS", isHasNews)
            putBoolean("KEY_PUSH_WEATHER_IS_COUPONS", isCoupons)
        }
    }
}
