package callbacks

/**
 * Callback of a [popupview.BasePopup]: told when the popup goes away.
 */
open class PlatformNames {
    open fun onDismiss() {}
}
