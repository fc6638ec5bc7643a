/*
 * Presents a non-cancelable bottom sheet asking the user to allow notifications. Its two
 * descriptive lines each embed a colored phrase, and an accept is reported through the OnResult
 * listener.
 */
package ui.dialog

import android.content.DialogInterface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseBottomSheetFragment
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import databinding.DialogNoticeConfirmBinding
import app.util2.Logger

class NotifyConfirmDialog : BaseBottomSheetFragment() {

    lateinit var mViewBind: DialogNoticeConfirmBinding
    var onResult: OnResult? = null

    /** Told when the user answers the sheet. */
    interface OnResult {
        fun close()
        fun result(cancel: Boolean)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        mViewBind = DialogNoticeConfirmBinding.inflate(layoutInflater)
        return mViewBind.root
    }

    override fun setupViews() {
        dialog?.setCancelable(false)
        // The highlighted phrase is wrapped in a font tag that carries the t7 color value and is
        // substituted into the format string. Html.fromHtml then renders it.
        val title1 = getString(
            R.string.App_Notification_Describe5,
            "<font color='${resources.getColor(R.color.t7)}'> ${getString(R.string.App_Notification_Describe12)} </font>"
        )
        mViewBind.tv2.text = Html.fromHtml(title1)
        val title2 = getString(
            R.string.App_Notification_Describe6,
            "<font color='${resources.getColor(R.color.t7)}'> ${getString(R.string.App_Notification_Describe13)} </font>"
        )
        mViewBind.tv3.text = Html.fromHtml(title2)

        // Dismissing this way never touches onResult, so the listener hears nothing.
        mViewBind.tvMaybeLater.setOnClickListener { dismissAllowingStateLoss() }
        mViewBind.tvOpen.setOnDebounceClickListener {
            onResult?.result(true)
            // Cleared before dismissing, so the listener receives at most one result from this
            // sheet.
            onResult = null
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.debug("=NotifyConfirmGuideDialog onDismiss=", "ScannerLog")
    }
}
