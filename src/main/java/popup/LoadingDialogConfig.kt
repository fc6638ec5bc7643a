package popup

/**
 * Look of a LoadingDialog: rounded corners and a shadow behind it; atView is the view a popup is
 * anchored to.
 */
class LoadingDialogConfig {
    var setNeedRoundEdge = true
    var setNeedShadow = true
    var atView: android.view.View? = null
}
