/*
 * Turns ad revenue callbacks into analytics events. addRevenue adds each amount to several
 * MMKV-backed running totals, converts them with convertMicrosToUsd, and fires threshold events
 * whose levels come from the key_ad_revenue_list setting and from fixed 0.01, 0.05 and 0.1 levels.
 * reportAdImpression sends per-impression Firebase and AppsFlyer events and counts interstitial
 * and native impressions in the first 24 hours after install. The totals persist between calls, so
 * each addRevenue call sees every amount added before it.
 */
package analytics

import android.os.Bundle
import android.text.TextUtils
import app.util2.Logger
import app.util2.Preferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdType
import app.ads.GsonHolder
import analytics.EventReport.reportAppsFlyerEvent
import analytics.EventReport.reportEventOnce
import analytics.EventReport.reportFirebaseEvent

/**
 * 广告收入汇报流程：
 * 1. 广告收入回调时 通过 [addRevenue] 将使用过的所有广告 收入累加本地存储
 * 2. 判断当前 revenueAll 累计收入 是否超过某阈值，如 0.01 -> troas0_01
 * 3. 当满足 2 条件时 汇报事件
 */
object RevenueReport {

    fun getStoredRevenue(
            key : String
    ) : Double {
        // MMKV's decodeDouble returns 0.0 for a key that was never written, so a fresh install
        // starts every total at zero; read errors also yield 0.0.
        return try {
            (Preferences.mmkv ?: MMKV.defaultMMKV()).decodeDouble(key)
        }catch (e: Exception){
            e.printStackTrace()
            0.0
        }
    }

    /**
     * @param rev 当前广告收入
     */
    fun addRevenue(rev: Double) {
        // Each total is read, increased by rev and written back before any check, so the checks
        // below already include this call's amount.
        Preferences.putDouble("RevenueAll", getStoredRevenue("RevenueAll") + rev)
        Preferences.putDouble("Revenue", getStoredRevenue("Revenue") + rev)
        Preferences.putDouble("Revenue001", getStoredRevenue("Revenue001") + rev)
        Preferences.putDouble("Revenue002", getStoredRevenue("Revenue002") + rev)
        Preferences.putDouble("Revenue005", getStoredRevenue("Revenue005") + rev)

        val revenueAll = getStoredRevenue("RevenueAll")
        // Stored totals are divided by 1000 before comparison: a stored 15 becomes 0.015, which
        // passes the "0.010" level. Non-positive totals skip conversion and count as 0.0.
        val rev001 = if (revenueAll > 0) convertMicrosToUsd(revenueAll) else 0.0

        val rev01 = if (getStoredRevenue("Revenue") > 0) convertMicrosToUsd(getStoredRevenue("Revenue")) else 0.0

        val rev01_001 = if (getStoredRevenue("Revenue001") > 0) convertMicrosToUsd(getStoredRevenue("Revenue001")) else 0.0
        val rev01_005 = if (getStoredRevenue("Revenue005") > 0) convertMicrosToUsd(getStoredRevenue("Revenue005")) else 0.0
        val currentTimeMillis = System.currentTimeMillis()
        val app: ScanApp = CTX.AppContextHolder.getApp() as ScanApp
        // 安装后 24 小时内
        val install = currentTimeMillis - ScanApp.installTime < 24 * 60 * 60 * 1000L

        Logger.debug("revenueAll $rev001", "RevenueReport")
        val listJson =
            FirebaseConfig.getString("key_ad_revenue_list")
        // An empty or unparsable list yields no Ad_Revenue_ events.
        val revenueList: MutableList<String> = if (TextUtils.isEmpty(listJson)) {
            ArrayList<String>()
        } else {
            try {
                GsonHolder.get().fromJson(listJson, object : TypeToken<MutableList<String>>() {}.type)
            } catch (e: Exception) {
                ArrayList<String>()
            }
        }
        for (s in revenueList) {
            // The dot is removed to form the event key, so "0.010" becomes "Ad_Revenue_0010".
            val key =
                "Ad_Revenue_" + s.replace(".", "")
            // On every call inside the install window, each level at or below the total is passed
            // to reportEventOnce, each with the full total as its value.
            if (rev001 >= s.toFloat() && install) {
                val params = Bundle()
                params.putString("currency", "USD")
                params.putFloat("value", rev001.toFloat())
                reportEventOnce(params, key, true)
            }
        }
        Logger.debug("troas0_01 $rev01_001", "RevenueReport")
        Logger.debug("troas0_05 $rev01_005", "RevenueReport")
        Logger.debug("troas0_1 $rev01", "RevenueReport")
        // Each bucket reports once it reaches its level and is then set to 0.0 rather than reduced
        // by the level, so the amount above the level is not carried over. For example, a stored
        // Revenue005 of 70 becomes 0.07, fires troas0_05 with value 0.07, and restarts from zero.
        if (rev01_001 >= 0.01) {
            val params = Bundle()
            params.putString("currency", "USD")
            params.putFloat("value", rev01_001.toFloat())
            reportFirebaseEvent(params, "troas0_01")
            Preferences.putDouble("Revenue001", 0.0)
        }
        if (rev01_005 >= 0.05) {
            val params = Bundle()
            params.putString("currency", "USD")
            params.putFloat("value", rev01_005.toFloat())
            reportFirebaseEvent(params, "troas0_05")
            Preferences.putDouble("Revenue005", 0.0)
        }
        if (rev01 >= 0.1) {
            val params = Bundle()
            params.putString("currency", "USD")
            params.putFloat("value", rev01.toFloat())
            reportFirebaseEvent(params, "troas0_1")
            Preferences.putDouble("Revenue", 0.0)
        }
    }

    fun reportAdImpression(
            platform: Platform,
            showType: AdType,
            placementId: String,
            adRevenue: Double,
            isReportIfAlo: Boolean,
    ) {
        // convertMicrosToUsd divides by 1000, so an adRevenue of 50 becomes 0.05.
        val valueForAppsFlyer = convertMicrosToUsd(adRevenue)

        // isReportIfAlo gates only the Firebase ad_impression event; the two AppsFlyer events
        // below are sent in both cases.
        if (!isReportIfAlo) {
            Logger.debug(
                "no report ad_impression " + platform.name + " " + valueForAppsFlyer + " USD",
                "AD_IMPRESSION"
            )
        } else {
            val params = Bundle()
            params.putString("ad_platform", "In-house")
            params.putString("ad_source", platform.name)
            params.putString("ad_format", showType.name)
            params.putString("ad_unit_name", placementId)
            params.putString("currency", "USD")
            params.putDouble("value", valueForAppsFlyer)

            FirebaseAnalytics.getInstance(CTX.AppContextHolder.getContext())
                    .logEvent("ad_impression", params)
            Logger.debug(
                "ad_impression " + platform.name + " " + valueForAppsFlyer + " USD",
                "AD_IMPRESSION"
            )
        }
        reportAppsFlyerEvent(
            "ad_for_fb_purchase",
            Pair("af_revenue", valueForAppsFlyer),
            Pair("af_currency", "USD")
        )

        // This event carries 80% of the value, so 0.05 becomes 0.04.
        reportAppsFlyerEvent(
            "ad_for_fb_purchase_red",
            Pair("af_revenue", valueForAppsFlyer * 0.8),
            Pair("af_currency", "USD")
        )

        val currentTimeMillis = System.currentTimeMillis()
        val app: ScanApp = CTX.AppContextHolder.getApp() as ScanApp

        // 24 * 60 * 60 * 1000 is 86,400,000 ms, the same window as in addRevenue, measured from
        // ScanApp.installTime.
        val install = currentTimeMillis - ScanApp.installTime < 24 * 60 * 60 * 1000L

        if (install && showType == AdType.INTER) {
            // The stored count is raised by one and written back after the checks. The second and
            // third interstitials inside the window trigger User_IN_02 and User_IN_03, and
            // impressions after the window are not counted.
            var num: Int =
                Preferences.get("SHOW_INTERS_COUNT", false) + 1
            if (num == 2) {
                reportEventOnce(
                    null,
                    "User_IN_02",
                    true
                )
            } else if (num == 3) {
                reportEventOnce(
                    null,
                    "User_IN_03",
                    true
                )
            }


            Preferences.putInt(num, "SHOW_INTERS_COUNT", false)
        }

        if (install && showType == AdType.NATIVE) {
            // Native impressions are counted the same way and report User_NA_02 and User_NA_03.
            var num: Int =
                Preferences.get("SHOW_NATIVE_COUNT", false) + 1

            if (num == 2) {
                reportEventOnce(
                    null,
                    "User_NA_02",
                    true
                )
            } else if (num == 3) {
                reportEventOnce(
                    null,
                    "User_NA_03",
                    true
                )
            }
            Preferences.putInt(num, "SHOW_NATIVE_COUNT", false)

        }
    }

    /**
     * 收益除以 1000，保留 9 位小数（四舍五入）
     */
    fun convertMicrosToUsd(microsValue: Double): Double {
        Logger.logScanner("RevenueReport 1->$microsValue")
        // BigDecimal(Double) keeps the double's exact binary value. Dividing by 1000 at scale 9
        // with half-up rounding maps 2.5 to 0.0025. A NaN or infinite input makes the BigDecimal
        // constructor throw NumberFormatException.
        val rev: Double = BigDecimal(microsValue)
                .divide(
                        BigDecimal(1000),
                        9,
                        BigDecimal.ROUND_HALF_UP
                )
                .toDouble()
        Logger.logScanner("RevenueReport 2->$rev")
        return rev
    }
}
