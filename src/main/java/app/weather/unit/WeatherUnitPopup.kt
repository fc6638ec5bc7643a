/*
 * Popup for choosing a temperature unit. The F option passes 0 and the C option passes 1, first to
 * WeatherInfo.changeUnit and then to the caller's callback, after which the popup closes. The
 * container background is mirrored for right-to-left layouts.
 */
package app.weather.unit

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import app.ui.view.setOnDebounceClickListener
import com.blankj.utilcode.util.SizeUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class WeatherUnitPopup(activity: WeatherParticularsActivity, onClickLister: (Int) -> Unit) : PopupWindow(activity) {

    val activity: Activity = activity

    init {

        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_weather_unit_pop, null)

        // Tapping the content outside the two options also closes the popup.
        contentView.setOnClickListener { dismiss() }
        contentView.findViewById<LinearLayout>(R.id.ll_container).setBackgroundResource(if (CTX.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) R.drawable.shape_bg_radiau12_95f7f7f7_rtl else R.drawable.shape_bg_radiau12_95f7f7f7)

        val fBt: AppCompatTextView = contentView.findViewById(R.id.tv_unit_f)
        val cBt: AppCompatTextView = contentView.findViewById(R.id.tv_unit_c)

        fBt.setOnDebounceClickListener {
            WeatherInfo.changeUnit(0)
            onClickLister.invoke(0)
            // Guarded so a click arriving after the popup has closed does not call dismiss again.
            if (isShowing)dismiss()
        }
        cBt.setOnDebounceClickListener {
            WeatherInfo.changeUnit(1)
            onClickLister.invoke(1)
            if (isShowing)dismiss()
        }

        this.contentView = contentView

        // The transparent drawable lets the rounded container background show through.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width =  SizeUtils.dp2px(167f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With isFocusable and isOutsideTouchable set, a touch outside the popup or a back press
        // closes it.
        isFocusable = true
        isOutsideTouchable = true
    }

    companion object  {
        /**
         * Holds 0, the same code the F option passes.
         */
        const val defaultUnit = 0
    }
}
