package adsdk2


import app.ads2.JsonCallback
import com.obmeren.ms.ad.AdControl

/** 将 AdManager 内部的报表回调适配到 [AdControl.SdkCallback]. */
class ReportForwarder(callback: AdControl.SdkCallback) : JsonCallback {
    /**
     * Held as AdControl.SdkCallback so reports reach onReport.
     */
    @JvmField
    val delegate: AdControl.SdkCallback = callback
    override fun onJsonReceived(jsonObject: com.google.gson.JsonObject) {
        // Printed only when the current config enables debug.
        Polymerization.log("report->$jsonObject")
        delegate.onReport(jsonObject)
    }
}
