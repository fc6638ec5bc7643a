/*
 * Bottom sheet that reports an event when its views are set up and sizes four frames into equal
 * squares based on the screen width. Tapping the icon view dismisses the sheet before running
 * onConfirmCallback. Every dismissal, whether confirmed or not, then runs onDismissCallback
 * through onDismiss. The host sets these callbacks before the sheet is dismissed.
 */
package app.banknotes

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import analytics.EventReport
import base.BaseBottomSheetFragment
import app.binding.ToolGridBinding
import app.businesscard.SwitchClickListener
import app.ui.view.setOnDebounceClickListener
import app.util.DensityUtils

/**
 * 纸币扫描提示对话框。
 */
class TipsDialog : BaseBottomSheetFragment() {

    /**
     * Assigned in createContentView, so setupViews and resizeContainer rely on that having run
     * first.
     */
    lateinit var viewBinding: ToolGridBinding

    var onConfirmCallback: (() -> Unit)? = null
    var onShowCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding =
            app.binding.ToolGridBinding.inflate(layoutInflater)
        viewBinding = binding
        return binding.root
    }

    override fun setupViews() {
        EventReport.reportEvent("smydy_zs",
            "Function" to "Banknotes")
        viewBinding.labelText.setOnClickListener(SwitchClickListener(this, 3))

        viewBinding.iconView.setOnDebounceClickListener {
            dismiss()
            onConfirmCallback?.invoke()
        }

        resizeContainer(viewBinding.frameOne)
        resizeContainer(viewBinding.frameThree)
        resizeContainer(viewBinding.frameFour)
        resizeContainer(viewBinding.frameTwo)
    }

    fun resizeContainer(frameLayout: FrameLayout) {
        val layoutParams = frameLayout.layoutParams
        // Each side is (screen width − 88 dp) / 2; for example, a 1080 px screen where 88 dp is
        // 264 px gives (1080 − 264) / 2 = 408 px.
        val size = ((requireContext().resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dpToPx(88f, requireContext())) / 2).toInt()
        layoutParams.height = size
        layoutParams.width = size
        frameLayout.layoutParams = layoutParams
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, so the base dismissal has finished before the callback.
        onDismissCallback?.invoke()
    }

    companion object {
        const val DEFAULT_THEME = 0
    }
}
