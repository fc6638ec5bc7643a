/*
 * Shows a bottom sheet of barcode-scanning tips. createContentView inflates the layout, checks
 * that five required children exist and stores them in mViewBind. setupViews then reports a
 * display event, wires the text and close-icon clicks, and sizes the three containers from the
 * screen width. Callers hook in through two callbacks: onConfirm runs after the close icon
 * dismisses the sheet, and onDismissCallback runs on every dismissal.
 */
package app.scan.base

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import base.BaseBottomSheetFragment
import app.binding.QuadFrameBinding
import app.create.ClickDispatcher
import app.ui.view.setOnDebounceClickListener
import app.util.DensityUtils
import com.healthapplines.scanner.ai.R

class BarcodeTipsDialog : BaseBottomSheetFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var onShow: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    /**
     * Assigned only in createContentView, so that method must run before setupViews, otherwise
     * reading this throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBind: QuadFrameBinding

    var onDismissCallback: (() -> Unit)? = null

    /**
     * The caller's callback runs after the base dismissal handling, whatever route dismissed the
     * sheet; a null callback is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.let { it() }
    }

    override fun createContentView(inflater: LayoutInflater, parentView: ViewGroup?): View {
        // Inflates with no parent and without attaching, using the fragment's layoutInflater
        // rather than the inflater argument; parentView is never used.
        val view = layoutInflater.inflate(R.layout.dialog_scan_barcode_tips, null, false)
        // Required children are looked up one at a time. The first missing one aborts with a
        // NullPointerException that names its resource, so a layout lacking any of the five views
        // fails here rather than later in setupViews.
        val flFirstContainer =
            ViewBindings.findChildViewById<FrameLayout?>(view, R.id.fl_first_container)
        if (flFirstContainer == null) {
            val id = R.id.fl_first_container
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val flSecondContainer =
                ViewBindings.findChildViewById<FrameLayout?>(view, R.id.fl_second_container)
            if (flSecondContainer == null) {
                val id = R.id.fl_second_container
                val resourceName = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            } else {
                val flThirdContainer =
                    ViewBindings.findChildViewById<FrameLayout?>(view, R.id.fl_third_container)
                if (flThirdContainer == null) {
                    val id = R.id.fl_third_container
                    val resourceName = view.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    val ivClose =
                        ViewBindings.findChildViewById<ImageView?>(view, R.id.iv_close)
                    if (ivClose == null) {
                        val id = R.id.iv_close
                        val resourceName = view.getResources().getResourceName(id)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else {
                        val tvConfirm =
                            ViewBindings.findChildViewById<TextView?>(view, R.id.tv_confirm)
                        if (tvConfirm == null) {
                            val id = R.id.tv_confirm
                            val resourceName = view.getResources().getResourceName(id)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        } else {
                            // The cast requires the layout root to be a FrameLayout, otherwise it
                            // throws ClassCastException; the binding is stored before the view is
                            // returned.
                            this.mViewBind = QuadFrameBinding(
                                view as FrameLayout,
                                flFirstContainer,
                                flSecondContainer,
                                flThirdContainer,
                                ivClose,
                                tvConfirm
                            )
                            return view
                        }
                    }
                }
            }
        }
    }

    override fun setupViews() {
        EventReport.reportEvent("smydy_zs", Pair("Function", "BCScan"))
        // The ClickDispatcher is built from this fragment and 4, and it receives clicks on the
        // binding's textView.
        val listener = ClickDispatcher(this, 4)
        mViewBind.textView.setOnClickListener(listener)

        mViewBind.ivClose.setOnDebounceClickListener {
            dismiss()
            onConfirm?.invoke()
        }

        // Width is the screen width minus dpToPx(76f). Height keeps a 408:852 ratio, multiplying
        // before the integer division so less is truncated. For example, on a 1080-pixel screen
        // where dpToPx(76f) gives 228, the width is 852 and the height 408.
        val params = mViewBind.flFirstContainer.layoutParams
        params.width =
            (requireContext().resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dpToPx(76f, requireContext())).toInt()
        params.height = 408 * params.width / 852
        mViewBind.flFirstContainer.layoutParams = params

        mViewBind.flSecondContainer.squareBounds()
        mViewBind.flThirdContainer.squareBounds()

    }

    /**
     * Makes the receiver square, each side half of what remains after subtracting dpToPx(88f) from
     * the screen width, truncated by toInt. With a 1080-pixel screen and dpToPx(88f) of 264, each
     * side is 408.
     */
    fun FrameLayout.squareBounds() {
        val lp = this.layoutParams
        lp.width =
            ((requireContext().resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dpToPx(88f,
                requireContext())) / 2).toInt()
        lp.height = lp.width
        this.layoutParams = lp
    }

}
