/*
 * Shows the no-network layout: an icon, a message and a refresh label, wrapped in
 * ThinLabelBinding. The message and icon can be overridden by styled attributes at construction
 * and later through the setters. No click handling is set here, so callers reach the refresh label
 * through binding.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ThinLabelBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.ThinTextView
import com.obmeren.ms.ui.widget.BoldTextView
import com.healthapplines.scanner.ai.R.styleable

class NetErrorView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
	
	val binding : ThinLabelBinding
	init {
		val inflater = LayoutInflater.from(context)
		val view = inflater.inflate(R.layout.layout_no_net, this, false)
		addView(view)
		val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon))
		val tvContent = ViewBindings.findChildViewById<ThinTextView>(view, R.id.tv_content)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_content))
		val tvRefresh = ViewBindings.findChildViewById<BoldTextView>(view, R.id.tv_refresh)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_refresh))
		// The layout's root is cast to LinearLayout, so the binding expects that root type.
		binding = ThinLabelBinding(view as LinearLayout, ivIcon, tvContent, tvRefresh)
		
		// defStyleAttr is passed through, so a theme style can also supply these values.
		val typedArray = context.obtainStyledAttributes(attrs, styleable.secondAttrIds, defStyleAttr, 0)
		val desc = typedArray.getString(0)
		// Null or empty text leaves the layout's own message in place; likewise a missing icon
		// below keeps the layout's drawable.
		if (!desc.isNullOrEmpty()) {
			binding.thinLabel.text = desc
		}
		val icon = typedArray.getDrawable(1)
		if (icon != null) {
			binding.ivIcon.setImageDrawable(icon)
		}
		typedArray.recycle()
	}
	
	/**
	 * The button text is held by the bold refresh label.
	 */
	fun setButtonText(text: String) {
		binding.boldLabel.text = text
	}
	
	fun setContent(text: String) {
		binding.thinLabel.text = text
	}
}
