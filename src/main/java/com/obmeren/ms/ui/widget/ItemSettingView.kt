/*
 * Builds a settings row from layout_setting_item and collects its icon, name, description, divider
 * line, right arrow and switch into a SwitchRowBinding. Text, icon and visibility come from styled
 * attributes, which are read once during construction. After that, the switch state and the
 * description change only through the two public methods. ScanApp's instance init is called both
 * before and after the attributes are read.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SwitchRowBinding
import com.healthapplines.scanner.ai.R
import com.healthapplines.scanner.ai.R.styleable
import com.obmeren.ms.ScanApp
import com.healthapplines.scanner.ai.R.id as ViewIdConstants
import ui.components.CheckChangeListener

class ItemSettingView @JvmOverloads constructor(context: Context,
												attrs: AttributeSet?
) : FrameLayout(
	context, attrs, -1
) {
	private val binding: SwitchRowBinding
	
	companion object {
		
		const val defaultIndex = 0
	}
	
	init {
		val inflater = LayoutInflater.from(context)
		// Inflated without a parent, so the root is added below with explicit layout params.
		val ivView = inflater.inflate(R.layout.layout_setting_item,
			null,
			false)
		// binding to xml
		val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(ivView, R.id.iv_icon)
			?: throw NullPointerException("Missing required view with ID: " + ivView.resources.getResourceName(R.id.iv_icon))
		val ivLine = ViewBindings.findChildViewById<AppCompatImageView>(ivView, R.id.iv_line)
			?: throw NullPointerException("Missing required view with ID: " + ivView.resources.getResourceName(R.id.iv_line))
		val ivRightArrow = ViewBindings.findChildViewById<ImageView>(ivView, R.id.iv_right_arrow)
			?: throw NullPointerException("Missing required view with ID: " + ivView.resources.getResourceName(R.id.iv_right_arrow))
		val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(ivView, R.id.tv_desc)
			?: throw NullPointerException("Missing required view with ID: " + ivView.resources.getResourceName(R.id.tv_desc))
		// This id is read through the ViewIdConstants alias of the app's R.id.
		val tvName = ViewBindings.findChildViewById<AppCompatTextView>(ivView, ViewIdConstants.tv_name)
			?: throw NullPointerException("Missing required view with ID: " + ivView.resources.getResourceName(ViewIdConstants.tv_name))
		val viewSwitch = ViewBindings.findChildViewById<SwitchCompat>(ivView, R.id.view_switch)
			?: throw NullPointerException("Missing required view with ID: " + ivView.resources.getResourceName(R.id.view_switch))
		binding = SwitchRowBinding(ivView as ConstraintLayout, ivIcon, ivLine, ivRightArrow, tvDesc, tvName, viewSwitch)
		
		
		
		ScanApp.Companion.getInstance().init()
		
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
		addView(binding.getRoot(), LayoutParams(-1, -2))
		
		
		val array = context.obtainStyledAttributes(attrs, styleable.fifthAttrIds)
		// A missing attribute gives null, which leaves the TextView empty.
		binding.tvName.setText(array.getString(3))
		binding.tvDesc.setText(array.getString(0))
		val text = binding.tvDesc.getText()
		// The description is therefore GONE when its attribute is absent or empty.
		binding.tvDesc.setVisibility(if (text.length > 0) View.VISIBLE else View.GONE)
		// The divider uses INVISIBLE so its space remains, while a hidden switch below is GONE;
		// both default to shown.
		binding.ivLine.setVisibility(if (array.getBoolean(2,
				true)
		) View.VISIBLE else View.INVISIBLE)
		binding.ivIcon.setImageDrawable(array.getDrawable(1))
		binding.viewSwitch.setVisibility(if (array.getBoolean(4,
				true)
		) View.VISIBLE else View.GONE)
		
		ScanApp.Companion.getInstance().init()
		array.recycle()
	}
	
	
	/**
	 * setChecked runs before the new listener is attached, so this initial state is not passed to
	 * onResult through it; a listener from an earlier call is still attached at that moment.
	 */
	fun setSwitchChecked(isChecked: Boolean, onResult: (Boolean) -> Unit) {
		binding.viewSwitch.setChecked(isChecked)
		binding.viewSwitch.setOnCheckedChangeListener(CheckChangeListener(onResult))
	}
	
	/**
	 * Visibility is not changed here, so a description hidden during construction stays hidden.
	 */
	fun setDesc(desc: String) {
		binding.tvDesc.text = desc
	}
}
