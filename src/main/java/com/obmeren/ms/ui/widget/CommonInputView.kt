/*
 * Wraps a titled text input row inflated from layout_common_input_view and exposes a small API
 * over its edit field. The init block inflates without a parent and checks that the edit field,
 * its TextInputLayout and the title all exist. It then builds an InputRowBinding from the root,
 * edit field and title, and adds the root at full width. Callers set hints, text, IME options,
 * input type and change callbacks through the methods below, all of which act on
 * binding.inputField or binding.label.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.InputRowBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.healthapplines.scanner.ai.R

class CommonInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: InputRowBinding

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_common_input_view, null, false)
        // A missing child throws a NullPointerException naming the resource, so construction fails
        // if the layout drops any of the three IDs.
        val etText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.text_input_edit)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_input_edit
                    )
                )
            )
        val tvEtLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.text_input_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_input_layout
                    )
                )
            )
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_title
                    )
                )
            )
        // The root of layout_common_input_view must be a LinearLayout, or this cast throws
        // ClassCastException.
        binding = InputRowBinding(
            view as LinearLayout,
            etText,
            tvTitle
        )

        // Inflating with a null parent drops the root's XML layout params, so they are supplied
        // here: width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
        addView(binding.rootView, FrameLayout.LayoutParams(-1, -2))
    }
    val text: String?
        get() {
            // Returns null when the field has no Editable; otherwise it returns a String copy of
            // the current text.
            return binding.inputField.text?.toString()
        }

    fun setText(content: String) {
        binding.inputField.setText(content)
    }

    /**
     * Like setText, appending fires every registered text-change callback.
     */
    fun appendText(content: String) {
        binding.inputField.append(content)
    }

    fun setEtFocusable(isFocusable: Boolean) {
        binding.inputField.isFocusable = isFocusable
    }

    fun setImeOptions(imeOptions: Int?) {
        // A null argument leaves the current IME options unchanged. setInputType below follows the
        // same rule.
        if (imeOptions != null) {
            binding.inputField.imeOptions = imeOptions
        }
    }

    fun setInputType(inputType: Int?) {
        if (inputType != null) {
            binding.inputField.inputType = inputType
        }
    }

    fun setHints(boxHint: String, hint: String) {
        binding.label.text = boxHint
        binding.inputField.hint = hint
        // Clearing the text through setText fires every registered text-change callback with an
        // empty value.
        setText("")
    }

    fun setOnTextChanged(onTextChanged: (CharSequence?) -> Unit) {
        // Each call adds another watcher and none is ever removed, so after two calls every change
        // reaches both callbacks.
        binding.inputField.addTextChangedListener(TextChangeListener(onTextChanged))
    }

    /**
     * Only onTextChanged forwards anything, and it passes the whole current text. start, before
     * and count are dropped, so callbacks cannot tell which part changed.
     */
    private class TextChangeListener(val callback: (CharSequence?) -> Unit) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            callback(charSequence)
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }
}
