package popup

/**
 * Look of a LoadingDialog: rounded corners and a shadow behind it.
 */
class LoadingDialogConfig {
    var setNeedRoundEdge = true
    var setNeedShadow = true
}
