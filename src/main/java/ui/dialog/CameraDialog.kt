/*
 * Shows a camera prompt dialog with two clickable texts, each of which runs a caller-supplied
 * callback and then dismisses the dialog. onCreateView inflates the layout and checks that five
 * required children exist. It keeps four of them in a StatusRowBinding and throws if any child is
 * missing. setupViews then reads that binding to wire the clicks and the bottom margin, so it
 * depends on onCreateView having succeeded first.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.BoldTextView

import app.binding.StatusRowBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.WindowInsetsUtils

import base.BaseDialogFragment

/**
 * Both callbacks default to doing nothing, so the dialog can be shown without handlers and still
 * dismisses on either click.
 */
class CameraDialog(private val onAllow: () -> Unit = {}, private val onCancel: () -> Unit = {}) :
    BaseDialogFragment() {
    // Null until onCreateView succeeds; setupViews skips all wiring while it is null.
    private var binding: StatusRowBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_camera, container, false)
        // Id of the child being looked up, reported if it is missing
        var id = R.id.cl_content
        val clContent = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (clContent != null) {
            id = R.id.tv_close
            val tvClose = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvClose != null) {
                id = R.id.tv_content
                // tv_content and tv_title are only checked for presence and are not stored in the
                // binding.
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.tv_ok
                    val tvOk = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvOk != null) {
                        id = R.id.tv_title
                        if (ViewBindings.findChildViewById<BoldTextView>(view, id) != null) {
                            // The layout's root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            val root = view as LinearLayout
                            binding = StatusRowBinding(root, clContent, tvClose, tvOk)
                            return root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id still holds the last id tried, so the message
        // names the first missing child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupViews() {
        binding?.apply {
            // Hands contentLayout and 20 to WindowInsetsUtils to set its bottom margin against the
            // navigation bar.
            WindowInsetsUtils.applyNavBarBottomMargin(contentLayout, 20)
            // A debounced click on titleText counts as cancel and one on subtitleText as allow; in
            // both, the callback runs before dismiss is called.
            titleText.setOnDebounceClickListener {
                onCancel()
                dismiss()
            }
            subtitleText.setOnDebounceClickListener {
                onAllow()
                dismiss()
            }
        }
    }
}
