/*
 * Click handler that records the sm_xc_dj event, then starts ScanFromFileActivity using the
 * activity on top of the stack as the intent's context.
 */
package app.scan.base

import android.content.Intent
import android.view.View
import app.tracking.ActivityStackManager
import com.obmeren.ms.ui.file.ScanFromFileActivity

/**
 * 打开文件扫码
 */
class OpenFileScanClick(val fragment: BaseScanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackEvent("sm_xc_dj")
        fragment.startActivity(Intent(ActivityStackManager.getCurrentActivity(), ScanFromFileActivity::class.java))
    }
}
