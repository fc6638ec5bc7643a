/*
 * Offers a bottom sheet that sends the user to the notification settings screen, and tells the
 * host through onDismissCallback when the sheet goes away.
 */
package ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseBottomSheetFragment
import app.ui.view.setOnDebounceClickListener
import com.obmeren.ms.notify.NotificationUtils
import databinding.DialogNotifyPermissionGuideBinding

class NotifyPermissionDialog : BaseBottomSheetFragment() {

    lateinit var mViewBind: DialogNotifyPermissionGuideBinding

    var onDismissCallback: (() -> Unit)? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        mViewBind = DialogNotifyPermissionGuideBinding.inflate(layoutInflater)
        return mViewBind.root
    }

    override fun setupViews() {
        mViewBind.ivClose.setOnClickListener { dismiss() }
        mViewBind.tvEnableNow.setOnDebounceClickListener {
            // The sheet is not dismissed here and stays open behind the settings screen.
            NotificationUtils.notificationSetting(requireActivity())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hooked in onDismiss so the callback runs whichever way the sheet is dismissed, not only
        // through the close icon.
        onDismissCallback?.invoke()
    }
}
