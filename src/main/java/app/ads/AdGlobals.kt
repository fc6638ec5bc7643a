package app.ads

import app.ads2.JsonCallback
import com.google.gson.JsonObject

/**
 * The ad engine's click state. AdLoader2.onClick records a click (lastClickTime, lastClickedAd); when the app
 * comes back to the foreground, c_2.sendPendingAdClickEvent reads the same click (clickTime, adInfo) and reports
 * it as ad_error_click if it left the app less than 5 s before. Events go to AdManager.settings, under the channel
 * (d0ey) that AdManager holds, as AdReporter's do.
 */
object AdGlobals {
    /** Set by a click, cleared when the foreground check has run. */
    @Volatile
    var clickPending: Boolean = false

    @Volatile
    var clickTime: Long = 0L

    /** The same value as clickTime; setting it marks a click pending. */
    var lastClickTime: Long
        get() = clickTime
        set(value) {
            clickTime = value
            clickPending = true
        }

    @Volatile
    var lastClickedAd: AdInfo? = null

    /** The last clicked ad under the names the foreground check reads. */
    val adInfo: ClickedAd?
        get() = lastClickedAd?.let { ClickedAd(it) }

    /** The d0ey value of every ad event: the channel AdManager was initialized with. */
    val sessionId: String
        get() = AdManager.channel

    val ip: String
        get() = sessionId

    val eventCallback: EventSink?
        get() = AdManager.settings?.let { EventSink(it) }

    /** No request tag names a strategy of its own: loads send "0". */
    fun findStrategy(requestTag: String): Strategy? = null

    class Strategy(val id: String)

    /** The fields of a click event as AdLoader2.onClick sends them (q3ax, e7ip, iox6, wjbk, r3q0, rqhb). */
    class ClickedAd(private val ad: AdInfo) {
        val networkId: Long get() = ad.configId
        val formatId: Int get() = ad.platform
        val slotId: Int get() = ad.formatCode
        val location: String get() = ad.label
        val carrier: Int get() = ad.network
        val state: String get() = ad.requestTag
    }

    /** AdManager.settings, under both of the names the engine sends through. */
    class EventSink(private val target: JsonCallback) : JsonCallback {
        override fun onJsonReceived(json: JsonObject) {
            target.onJsonReceived(json)
        }

        fun onEvent(json: JsonObject) {
            target.onJsonReceived(json)
        }
    }
}
