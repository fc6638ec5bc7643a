/*
 * Displays a bottom sheet of QR-scanning tips. createContentView inflates the layout, throws if
 * any required child is absent, and keeps the children in a FourFrameImageBinding. setupViews
 * reports a display event with Function set to QRScan, sizes the three containers from the screen
 * width, and only then attaches a ClickRouter to the title text and the close handler. Callers
 * supply onConfirm, invoked after the close icon dismisses the sheet, and onDismissCallback,
 * invoked on any dismissal.
 */
package app.scan.base

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import base.BaseBottomSheetFragment
import app.binding.FourFrameImageBinding
import hb.ClickRouter
import app.ui.view.setOnDebounceClickListener
import app.util.DensityUtils
import com.healthapplines.scanner.ai.R

class QrTipsDialog : BaseBottomSheetFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var onShow: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    /**
     * Only createContentView assigns this, and setupViews reads it, so the creation step must come
     * first or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var mViewBind: FourFrameImageBinding

    var onDismissCallback: (() -> Unit)? = null

    /**
     * After super.onDismiss completes, the caller's callback runs if one is set; it runs for every
     * dismissal, not just the close icon.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.let { it() }
    }

    override fun createContentView(inflater: LayoutInflater, parentView: ViewGroup?): View {
        // No parent is passed and nothing is attached, and the fragment's layoutInflater is used
        // in place of the inflater argument; parentView is not read.
        val view = layoutInflater.inflate(R.layout.dialog_scan_qrcode_tips, null, false)
        // Lookups proceed in a fixed order, and any child that is missing stops creation with a
        // NullPointerException built from its resource name. A layout edit that drops or renames
        // one of these ids therefore fails immediately.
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
                        val llSecondContainer =
                            ViewBindings.findChildViewById<FrameLayout?>(view, R.id.fl_second_container)
                        if (llSecondContainer == null) {
                            val id = R.id.fl_second_container
                            val resourceName = view.getResources().getResourceName(id)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        } else {
                            val llThirdContainer =
                                ViewBindings.findChildViewById<FrameLayout?>(view, R.id.fl_third_container)
                            if (llThirdContainer == null) {
                                val id = R.id.fl_third_container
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
                                    // The root must be a FrameLayout or the cast throws
                                    // ClassCastException. The binding receives the first lookups
                                    // of the three containers, the close icon and the confirm
                                    // text, and is stored before the view is returned.
                                    this.mViewBind = FourFrameImageBinding(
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
        }
    }

    override fun setupViews() {
        // The event pairs Function with QRScan; the sibling dialogs send the same event name with
        // their own Function values.
        EventReport.reportEvent("smydy_zs", Pair("Function", "QRScan"))
        // The first container gets width = screen width − dpToPx(76f), and height = 408 * width /
        // 852 using integer division after the multiplication. On a 1080-pixel screen with
        // dpToPx(76f) equal to 228, it becomes 852 by 408.
        val params = mViewBind.flFirstContainer.layoutParams
        params.width =
            (requireContext().resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dpToPx(76f, requireContext())).toInt()
        params.height = 408 * params.width / 852
        mViewBind.flFirstContainer.layoutParams = params
        mViewBind.flSecondContainer.squareBounds()
        mViewBind.flThirdContainer.squareBounds()
        // The ClickRouter is created from this fragment and 5 and handles clicks on titleText.
        val listener = ClickRouter(this, 5)
        mViewBind.titleText.setOnClickListener(listener)

        // Dismisses first and then calls onConfirm if set, so the confirm callback runs on a sheet
        // that is already closing.
        mViewBind.ivClose.setOnDebounceClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * Width and height both become half of the screen width after subtracting dpToPx(88f),
     * truncated by toInt. For example, (1080 − 264) / 2 gives a 408-pixel square.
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
