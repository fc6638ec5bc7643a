/*
 * Inflates the default loading layout, a text label and a Lottie animation, into this
 * ConstraintLayout and exposes it through AnimatedHintBinding. The content starts GONE, so callers
 * show it through binding.root. The two setters change only the text and the animation.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.AnimatedHintBinding
import com.airbnb.lottie.LottieAnimationView
import com.healthapplines.scanner.ai.R

class LoadingView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
	
	val binding : AnimatedHintBinding
	
	init {
		val view = LayoutInflater.from(context).inflate(R.layout.layout_loading_default, this, false)
		addView(view)
		val tvLoading = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_loading)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_loading))
		val viewLoading = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.view_loading)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_loading))
		val root = view as ConstraintLayout
		binding = AnimatedHintBinding(root, tvLoading, viewLoading)
		// the inflated content starts hidden
		root.visibility = View.GONE
	}

	fun setLoadingText(text: String) {
		binding.textView.text = text
	}
	
	/**
	 * The string names an animation file that LottieAnimationView loads from the app's assets.
	 */
	fun setLottieName(nameJson: String) {
		binding.animationView.setAnimation(nameJson)
	}
}
