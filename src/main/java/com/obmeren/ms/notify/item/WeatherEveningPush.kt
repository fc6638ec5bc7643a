/*
 * Builds the remote views for an evening weather notification from the current WeatherInfo, a
 * forecast list and a city name. Each of the four BaseNotification view overrides inflates a
 * layout and calls setTodayWeather with its own corner radius and background size. The two
 * expanded ones also call setFutureWeather to fill up to five forecast slots from weathers.
 * isHasNews and isCoupons decide the target activity and are also copied into the extra bundle, so
 * the two outputs always agree.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.lock.LockNewsActivity
import time.Clock
import util.ScreenUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class WeatherEveningPush(
    val context: Context,
    val weather: WeatherInfo,
    val weathers: ArrayList<WeatherInfo>,
    val cityName: String,

    var isHasNews: Boolean,
    var isCoupons: Boolean
) : BaseNotification(context) {

    /**
     * Fills the current-conditions views and draws a tinted rounded background; round is the
     * corner radius and width by height the background bitmap size, all as pixel values computed
     * by the view builders.
     */
    private fun setTodayWeather(rLayout: RemoteViews, round: Int, width: Int, height: Int) {
        // A zero resource id is skipped, so the layout's own icon stays in place.
        weather.resId.takeIf { it != 0 }?.let {
            rLayout.setImageViewResource(R.id.iv_weather, it)
        }
        rLayout.setTextViewText(R.id.tv_position, cityName)

        rLayout.setTextViewText(R.id.tv_weather, weather.main?.getTempDes())
        rLayout.setTextViewText(R.id.tv_unit, WeatherInfo.getUnit())
        rLayout.setTextViewText(R.id.tv_desc, weather.weather?.getMainDesc(context)?.toString())
        rLayout.setTextViewText(R.id.tv_temp, weather.main?.getRangTempDes("~"))
        val millis = Clock.currentTimeMillis()
        // Formats the time as 24-hour hours and minutes in the default time zone, so 9:05 pm shows
        // as 21:05; a new formatter is created on each call.
        val format: DateFormat = SimpleDateFormat("HH:mm")
        rLayout.setTextViewText(R.id.tv_time, format.format(Date(millis)))

        // RemoteViews offers no setter for a shape drawable, so the rounded rectangle is tinted
        // with the weather's background color and rasterised to a width by height bitmap for
        // iv_bg.
        val shapeModel =
            ShapeAppearanceModel
                .builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(round.toFloat())
                .build()
        val shapeDrawable = MaterialShapeDrawable(shapeModel)
        shapeDrawable.setTint(ContextCompat.getColor(context, weather.bgColorId))
        rLayout.setImageViewBitmap(R.id.iv_bg, shapeDrawable.toBitmap(width, height))
    }

    /**
     * Each slot ll1 to ll5 is tied to one index of weathers. With three entries, ll1 to ll3 are
     * filled and ll4 and ll5 become INVISIBLE, which keeps their space so the row does not shift.
     * Entries past index 4 are ignored.
     */
    private fun setFutureWeather(rLayout: RemoteViews) {
        if (weathers.size >= 1) {
            val present = weathers[0]
            rLayout.setTextViewText(
                R.id.tv_present_time,
                context.getString(R.string.App_Create77)
            )
            rLayout.setImageViewResource(R.id.img_present, present.resIdForNotNight)
            rLayout.setTextViewText(R.id.tv_present_temperature, present.tempStr)
        } else {
            rLayout.setViewVisibility(R.id.ll1, View.INVISIBLE)
        }
        if (weathers.size >= 2) {
            val next1 = weathers[1]

            // The second entry gets a fixed tomorrow label, while entries from index 2 onward use
            // their own showWeekDay text.
            rLayout.setTextViewText(
                R.id.tv_time_next0,
                context.getString(R.string.App_Date_Tomorrow_Full)
            )
            rLayout.setImageViewResource(R.id.img_next0, next1.resIdForNotNight)
            rLayout.setTextViewText(R.id.tv_next0_temperature, next1.tempStr)
        } else {
            rLayout.setViewVisibility(R.id.ll2, View.INVISIBLE)
        }
        if (weathers.size >= 3) {
            val next2 = weathers[2]

            rLayout.setTextViewText(R.id.tv_time_next1, next2.showWeekDay)
            rLayout.setImageViewResource(R.id.img_next1, next2.resIdForNotNight)
            rLayout.setTextViewText(R.id.tv_next1_temperature, next2.tempStr)
        } else {
            rLayout.setViewVisibility(R.id.ll3, View.INVISIBLE)
        }
        if (weathers.size >= 4) {
            val next3 = weathers[3]

            rLayout.setTextViewText(R.id.tv_time_next2, next3.showWeekDay)
            rLayout.setImageViewResource(R.id.img_next2, next3.resIdForNotNight)
            rLayout.setTextViewText(R.id.tv_next2_temperature, next3.tempStr)
        } else {
            rLayout.setViewVisibility(R.id.ll4, View.INVISIBLE)
        }
        if (weathers.size >= 5) {
            val next4 = weathers[4]

            rLayout.setTextViewText(R.id.tv_time_next3, next4.showWeekDay)
            rLayout.setImageViewResource(R.id.img_next3, next4.resIdForNotNight)
            rLayout.setTextViewText(R.id.tv_next3_temperature, next4.tempStr)
        } else {
            rLayout.setViewVisibility(R.id.ll5, View.INVISIBLE)
        }
    }

    /**
     * Compact layout: 6 dp corners and a background as wide as the screen and 64 dp tall, with no
     * forecast row.
     */
    override fun get64RemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_evening_small
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(6f),
                ScreenUtils.getScreenWidth(),
                ScreenUtils.dp2px(64f)
            )
        }
    }

    /**
     * Heads-up layout: the background is 60 dp narrower than the screen and 48 dp tall.
     */
    override fun getHeadRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_evening_head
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
     * Expanded layout with 12 dp corners and a 192 dp tall background, then the forecast row,
     * which needs the same layout's slot ids.
     */
    override fun getNorRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_evening_normal
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(12f),
                ScreenUtils.getScreenWidth(),
                ScreenUtils.dp2px(192f)
            )
            setFutureWeather(this)
        }
    }

    /**
     * Same layout and steps as getNorRemoteViews; only the background width differs, reduced by 60
     * dp.
     */
    override fun get31NorRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.notify_weather_evening_normal
        ).apply {
            setTodayWeather(
                this,
                ScreenUtils.dp2px(12f),
                ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f),
                ScreenUtils.dp2px(192f)
            )
            setFutureWeather(this)
        }
    }

    /**
     * Opens LockNewsActivity only when news or coupons are flagged; with both false it returns
     * null.
     */
    override fun getActivityClass(): Class<out Activity>? {
        if (isHasNews || isCoupons) {
            return LockNewsActivity::class.java
        }
        return null
    }

    /**
     * Stores both flags under fixed keys, so whatever reads the bundle sees the same values that
     * chose the activity.
     */
    override fun getExDataBundle(): Bundle {
        return Bundle().apply {
            putBoolean("KEY_PUSH_WEATHER_IS_NEWS", isHasNews)
            putBoolean("KEY_PUSH_WEATHER_IS_COUPONS", isCoupons)
        }
    }
}
