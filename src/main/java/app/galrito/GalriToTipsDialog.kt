/*
 * Bottom-sheet tips dialog with a confirm text, a close icon and four frame containers.
 * createContentView inflates the layout, finds each child, and wraps them in FrameGridBinding.
 * setupViews then wires the clicks and sizes every frame as a square, so it relies on the lateinit
 * binding that createContentView sets. Confirm and close both call dismiss before their optional
 * callbacks. onDismiss runs onDismissCallback after the base dismissal.
 */
package app.galrito

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import analytics.EventReport
import androidx.viewbinding.ViewBindings
import app.binding.FrameGridBinding
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import base.BaseBottomSheetFragment
import app.util.DensityUtils

class GalriToTipsDialog: BaseBottomSheetFragment() {

    lateinit var binding: FrameGridBinding
    var onConfirm: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with a null parent, so the container argument is never used.
        val view = layoutInflater.inflate(R.layout.dialog_scan_coin_tips, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Variables are paired with ids exactly as written: fl_fourth_container becomes frameOne
        // and is passed first to FrameGridBinding.
        val frameTwo = requireChild<FrameLayout>(R.id.fl_first_container)
        val frameOne = requireChild<FrameLayout>(R.id.fl_fourth_container)
        val frameThree = requireChild<FrameLayout>(R.id.fl_second_container)
        val frameFour = requireChild<FrameLayout>(R.id.fl_third_container)
        val imageView = requireChild<ImageView>(R.id.iv_close)
        val textView = requireChild<TextView>(R.id.tv_confirm)
        // The layout's root must itself be a FrameLayout, or this cast throws ClassCastException.
        val root = view as FrameLayout
        binding = FrameGridBinding(root, frameOne, frameTwo, frameThree, frameFour, imageView, textView)
        return root
    }

    override fun setupViews() {
        EventReport.reportEvent("smydy_zs", "Function" to "CoinScan")
        // Plain listener with no debounce; the sheet is dismissed before onConfirm runs.
        binding.textView.setOnClickListener {
            EventReport.reportEvent("smydy_zs_dj")
            dismiss()
            onConfirm?.invoke()
        }

        // Debounced, unlike the confirm listener; onClose runs after dismiss.
        binding.imageView.setOnDebounceClickListener {
            dismiss()
            onClose?.invoke()
        }

        // 所有正方形容器
        listOf(
            binding.frameOne, binding.frameTwo, binding.frameThree, binding.frameFour
        ).forEach { resizeContainer(it) }
    }

    // 核心逻辑：动态适配正方形容器
    fun resizeContainer(container: FrameLayout) {
        // Side is half of the screen width minus 88dp. For example, if dpToPx gives 264px on a
        // 1080px-wide screen, the side is (1080 - 264) / 2 = 408px.
        val layoutParams = container.layoutParams
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val paddingPx = DensityUtils.dpToPx(88.0f, requireContext()).toFloat()
        // 正方形：宽 = 高，完全不变形
        val squareSize = ((screenWidth - paddingPx) / 2).toInt()

        layoutParams.width = squareSize
        layoutParams.height = squareSize
        // Assigning the params back is what makes the view request a new layout with the changed
        // size.
        container.layoutParams = layoutParams
    }


    /**
     * Base dismissal runs first, then the optional callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

}
