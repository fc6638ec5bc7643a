/*
 * Caches the scan-result action configuration as a JSON string per service language, read from
 * MMKV on first use and refreshed in the background. syncConfigIfNeeded fetches when nothing is
 * cached or when the last sync was on another calendar day. needSync then calls getShopWebsite
 * through ApiClient.safeCall and, only for a non-empty list, replaces both the in-memory value and
 * its MMKV copy.
 */
package app.result

import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.ui.view.AppScope
import app.util2.LocaleUtil
import com.obmeren.ms.CTX
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.ads.GsonHolder

object ActionConfig {
    /**
     * The key carries the service language, so each language has its own cache; a missing value or
     * a read failure leaves it empty, which forces a fetch.
     */
    var config: String = run {
        val key = "ScanResultAction_Config" + LocaleUtil.getServiceLanguage()
        try {
            MMKV.defaultMMKV().decodeString(key) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    enum class ActionType {
        Edit,
        Copy,
        Share,
        Shop,
        Save,
        ShareCode,
        SendEmail,
        AddContact,
        AddEmail,
        ShowMap,
        SendSMS,
        AddCalendar,
        ConnectWifi,
        Search,
        Youtube,
        OpenLink,
        Collect,
        Delete,
        ReScan
    }

    /**
     * Equality and hashing are written out by hand over all eight fields, so items that differ
     * only in eventId or in an icon are unequal.
     */
    class ActionItem(
        val type: ActionType,
        val name: String,
        val icon: String? = null,
        val jumpUrl: String? = null,
        val iconId: Int? = null,
        val iconTint: String? = null,
        val eventId: String,
        val highIconId: Int? = null
    ){
        /** The same item under the argument names the scan result screen builds it with. */
        constructor(
            type: ActionType,
            label: String,
            uiStatsCode: String,
            iconUrl: String? = null,
            jumpUrl: String? = null,
            normalIconRes: Int? = null,
            normalColorHex: String? = null,
            selectIconRes: Int? = null
        ) : this(type, label, iconUrl, jumpUrl, normalIconRes, normalColorHex, uiStatsCode, selectIconRes)

        /**
         * Nulls count as 0 and the fields combine in declaration order with the multiplier 31, so
         * items that are equal always hash alike.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (jumpUrl?.hashCode() ?: 0)
            result = 31 * result + (iconId?.hashCode() ?: 0)
            result = 31 * result + (iconTint?.hashCode() ?: 0)
            result = 31 * result + eventId.hashCode()
            result = 31 * result + (highIconId?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionItem) return false
            if (type != other.type) return false
            if (name != other.name) return false
            if (icon != other.icon) return false
            if (jumpUrl != other.jumpUrl) return false
            if (iconId != other.iconId) return false
            if (iconTint != other.iconTint) return false
            if (eventId != other.eventId) return false
            if (highIconId != other.highIconId) return false
            return true
        }

        override fun toString(): String {
            return "ActionItem(type=$type, name=$name, icon=$icon, jumpUrl=$jumpUrl, iconId=$iconId, iconTint=$iconTint, eventId=$eventId, highIconId=$highIconId)"
        }
    }

    /**
     * Only starts the fetch; config changes asynchronously, after this returns.
     */
    fun syncConfigIfNeeded(){
        val needSync = if(TextUtils.isEmpty(config)){
            true
        } else {
            val timestamp = System.currentTimeMillis()
            val key = "ScanResultAction_LastTime" + LocaleUtil.getServiceLanguage()
            val lastSyncTime = try {
                MMKV.defaultMMKV().decodeLong(key)
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            // Both calendars use the default time zone, so a sync at 23:50 and a call at 00:10
            // count as different days. A failed read gives 0L, the epoch, which never matches
            // today.
            val nowCal = Calendar.getInstance().apply {
                time = Date(timestamp)
            }
            val lastSyncCal = Calendar.getInstance().apply {
                time = Date(lastSyncTime)
            }
            // sync at most once per calendar day
            !(nowCal[Calendar.ERA] == lastSyncCal[Calendar.ERA] && nowCal[Calendar.YEAR] == lastSyncCal[Calendar.YEAR] && nowCal[Calendar.DAY_OF_YEAR] == lastSyncCal[Calendar.DAY_OF_YEAR])
        }
        if(needSync){
            needSync()
        }
    }

    /**
     * The runnable runs after data or after an error, but not after a success with null data; when
     * called from syncConfigIfNeeded it is null.
     */
    private fun needSync(runnable: Runnable? = null){
        AppScope.launch {
            val result = ApiClient.safeCall {
                getShopWebsite()
            }
            if (result.error == null) {
                val t = result.data
                if (t != null) {
                    // An empty or missing list changes neither the stored time nor the config.
                    if(t.list?.isNotEmpty() == true){
                        val key = "ScanResultAction_LastTime" + LocaleUtil.getServiceLanguage()
                        val timestamp = System.currentTimeMillis()
                        try {
                            MMKV.defaultMMKV().m(timestamp, key)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val oldConfig = config
                        // The whole response is serialized with the shared Gson instance; a failed
                        // write is only logged, so memory and storage may differ until the next
                        // successful write.
                        config = GsonHolder.gson().toJson(t)
                        val configKey = "ScanResultAction_Config" + LocaleUtil.getServiceLanguage()
                        try {
                            MMKV.defaultMMKV().encode(configKey, config)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    runnable?.run()
                }
            }
            if (result.error != null) {
                runnable?.run()
            }
        }
    }

    /**
     * Drops alpha and gives #RRGGBB; e.g. red 255, green 8, blue 0 becomes #FF0800.
     */
    fun colorToHex(@ColorRes color: Int): String {
        val colorInt = ContextCompat.getColor(CTX.getApp(), color)
        val red = Color.red(colorInt)
        val green = Color.green(colorInt)
        val blue = Color.blue(colorInt)
        return "#${red.toHexByte()}${green.toHexByte()}${blue.toHexByte()}"
    }

    /**
     * Keeps the lowest eight bits in base 16, left-padded to two digits: 8 gives 08, 171 gives AB.
     */
    fun Int.toHexByte(): String {
        val builder = StringBuilder(this.and(0xFF).toString(radix = 16))
        while (builder.length < 2) {
            builder.insert(0, "0")
        }
        return builder.toString().uppercase(Locale.getDefault())
    }
}
