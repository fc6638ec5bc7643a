package popup

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import callbacks.PlatformNames

/**
 * How a [popupview.BasePopup] is shown: over which view, how wide, where, whether a touch outside
 * closes it, and who is told when it closes.
 */
class PopupWindowConfig {
    var anchor: View? = null
    var cancelable: Boolean = true
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var popupCallback: PlatformNames? = null
    var gravity: Int = Gravity.CENTER
}
