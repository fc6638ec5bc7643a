/*
 * Shows a prefix label and a formatted timestamp in one clickable row. Setting dateTime reformats
 * tv_content at once. The prefix comes from the first attribute of the DateTimePickerView
 * styleable. Row clicks go to DateTimePickerClickAction with this view, and onDateTimeChange is
 * held here for outside code to set.
 */
package com.obmeren.ms.ui.widget

import ui.components.DateTimePickerClickAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.healthapplines.scanner.ai.R
import databinding.LayoutDateTimePickerBinding
import app.ui.view.setOnDebounceClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import utils.formatTime

class DateTimePickerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, -1) {
    val binding: LayoutDateTimePickerBinding

    /**
     * The initializer writes the backing field without running the setter. The setter uses
     * binding, so it may run only after init has assigned binding.
     */
    var dateTime: Long = 0
        set(value) {
            field = value
            updateText()
        }
    /**
     * Declared before init, so it is ready when init sets dateTime. The pattern gives
     * day.month.year then 24-hour time, and Locale.ENGLISH fixes the formatting locale regardless
     * of the device.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)

    var onDateTimeChange: ((Long) -> Unit)? = null

    companion object{
        const val DEFAULT_VALUE = 0
    }

    init {
        val viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.layout_date_time_picker, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.tv_content
        val tvContent = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_content)
        var tvPrefix: TextView? = null
        if (tvContent != null) {
            missingId = R.id.tv_prefix
            tvPrefix = ViewBindings.findChildViewById(viewRoot, R.id.tv_prefix)
        }
        if (tvContent == null || tvPrefix == null) {
            val resourceName = viewRoot.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val rootLayout = viewRoot as LinearLayout
        binding = LayoutDateTimePickerBinding(rootLayout, tvContent, tvPrefix)
        addView(rootLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // Starts at the current time; it must come after binding is assigned because the setter
        // calls updateText.
        dateTime = System.currentTimeMillis()
        rootLayout.setOnDebounceClickListener(DateTimePickerClickAction(this))
        // Index DEFAULT_VALUE (0) reads the styleable's first attribute; a missing value leaves
        // the prefix empty, and the TypedArray is recycled right after.
        context.obtainStyledAttributes(attrs, R.styleable.DateTimePickerView).apply {
            val string = getString(DEFAULT_VALUE)
            binding.tvPrefix.text = string ?: ""
            recycle()
        }
        updateText()
    }

    fun updateText() {
        // A null result from formatTime is shown as empty text.
        binding.tvContent.text = dateFormat.formatTime(dateTime) ?: ""
    }
}
