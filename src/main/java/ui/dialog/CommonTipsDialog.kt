/*
 * Shows a tips dialog whose title and description come from constructor strings, with optional
 * cancel and confirm buttons that the caller configures later. onCreateView checks that six
 * required children exist, keeps five views in the binding and throws, naming the first missing
 * id. setupViews copies the two strings into their texts. setCancel and setConfirm may be called
 * before the view exists, because each launches a coroutine on the fragment's lifecycleScope that
 * waits until the lifecycle is at least STARTED before touching the binding.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBindings

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.BoldTextView

import app.binding.ItemCommonTipsDialogBinding
import app.ui.view.setOnDebounceClickListener

import kotlinx.coroutines.launch

import base.BaseDialogFragment

/**
 * Common type popup
 */
class CommonTipsDialog(private val title: String = "", private val content: String = "") : BaseDialogFragment() {
    /**
     * Set by onCreateView; the button setters reach it only through safe calls, so a null binding
     * makes them do nothing.
     */
    private var binding: ItemCommonTipsDialogBinding ?= null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_common_tips, container, false)
        // Id of the child being looked up, reported if it is missing
        var id = R.id.cl_part_1
        // cl_part_1 and iv_close must exist but are not kept, and no click handler is attached to
        // iv_close here.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = R.id.iv_close
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<BoldTextView>(view, id)
                if (tvCancel != null) {
                    id = R.id.tv_desc
                    val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvDesc != null) {
                        id = R.id.tv_get
                        val tvGet = ViewBindings.findChildViewById<BoldTextView>(view, id)
                        if (tvGet != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<BoldTextView>(view, id)
                            if (tvTitle != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val root = view as ConstraintLayout
                                binding = ItemCommonTipsDialogBinding(root, tvCancel, tvDesc, tvGet, tvTitle)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, so the message names the first missing child; for example,
        // if tv_get is absent the lookups stop there and tv_title is never checked.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupViews() {
        binding?.apply {
            // The empty-string defaults leave both texts blank; button visibility is untouched
            // here and changes only through setCancel or setConfirm.
            tvDesc.text = content
            tvTitle.text = title
        }
    }

    /**
     * Shows the cancel button with [text]; a click runs [action] and dismisses the dialog.
     * Applied once the dialog is at least started.
     */
    fun setCancel(text: String, action: () -> Unit) {
        // If the fragment is destroyed before it reaches STARTED, lifecycleScope cancels this
        // coroutine and the cancel button is never configured.
        lifecycleScope.launch {
            withStarted {
                with(binding?.tvCancel){
                    this?.visibility = View.VISIBLE
                    this?.text = text
                    // The action runs before dismiss, and both run only on a debounced click.
                    this?.setOnDebounceClickListener {
                        action.invoke()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Shows the confirm button with [text]; a click runs [action] and dismisses the dialog.
     * Applied once the dialog is at least started.
     */
    fun setConfirm(text: String, action: () -> Unit){
        lifecycleScope.launch {
            withStarted {
                // Same flow as setCancel but aimed at tv_get, so the confirm action and dismissal
                // run on that view's debounced click.
                with(binding?.tvGet){
                    this?.visibility = View.VISIBLE
                    this?.text = text
                    this?.setOnDebounceClickListener {
                        action.invoke()
                        dismiss()
                    }
                }
            }
        }
    }
}
