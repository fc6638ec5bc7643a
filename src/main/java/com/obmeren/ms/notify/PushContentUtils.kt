/*
 * Picks which push-notification string resource to use from fixed ordered tables, paired with the
 * Int value stored next to it. Once ScanApp reports at least 30 days since install, each table is
 * walked in rotation. The rotation uses a counter kept in Preferences under that table's own key,
 * so every call advances that table's position. Before then, the first entry is returned.
 * getPushContent24 and getPushContent22 add title-based special cases on top of the shared
 * getPushContent rotation.
 */
package com.obmeren.ms.notify

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import res.string
import time.Clock2
import app.util2.Preferences

object PushContentUtils {

    private const val KEY_PUSH_CONTENT_POLLING_CONTENT24 = "key_push_content_polling_content24"
    /**
     * Entry order matters because getPushContent indexes entries by position, so reordering
     * entries changes the rotation sequence and what index 0 falls back to.
     */
    private val pushContent24List = linkedMapOf(
            R.string.App_Push24 to 2,
            R.string.App_Push24_1 to 2,
            R.string.App_Push24_2 to 1,
            R.string.App_Push24_3 to 1,
            R.string.App_Push24_4 to 1,
            R.string.App_Push24_5 to 1
    )

    private const val KEY_PUSH_CONTENT_POLLING_CONTENT26 = "key_push_content_polling_content26"
    private val pushContent26List = linkedMapOf(
            R.string.App_Push26 to 1,
            R.string.App_Push26_1 to 1,
            R.string.App_Push26_2 to 0,
            R.string.App_Push26_3 to 1,
            R.string.App_Push26_4 to 1,
            R.string.App_Push26_5 to 1
    )

    private const val KEY_PUSH_CONTENT_POLLING_CONTENT19 = "key_push_content_polling_content19"
    private val pushContent19List = linkedMapOf(
            R.string.App_Push19 to 1,
            R.string.App_Push19_1 to 1,
            R.string.App_Push19_2 to 1,
            R.string.App_Push19_3 to 1,
            R.string.App_Push19_4 to 1,
            R.string.App_Push19_5 to 1
    )

    private const val KEY_PUSH_CONTENT_POLLING_CONTENT22 = "key_push_content_polling_content22"
    //当前日期与安装日期
    private val internalDay = 30

    private val pushContent22List = linkedMapOf(
            R.string.App_Push22 to 0,
            R.string.App_Push22_1 to 0,
            R.string.App_Push22_2 to 0,
            R.string.App_Push22_3 to 0,
            R.string.App_Push22_4 to 0,
            R.string.App_Push22_5 to 0
    )

    private fun isInstallMoreThan30Days(): Boolean {
        return ScanApp.daysSinceInstall(Clock2.now()) >= internalDay
    }

    fun getPushContent24(title: String): Pair<Int, Int> {
        val result = getPushContent(pushContent24List, KEY_PUSH_CONTENT_POLLING_CONTENT24)
        // When the title equals App_Business_Card1 and the rotation lands on App_Push24_5, a
        // second lookup is made, which advances the counter again. For example, a stored count of
        // 5 yields index 5 (App_Push24_5) and saves 6. The retry then yields index 0 (App_Push24)
        // and saves 7. Before day 30 the result is always App_Push24, so no retry happens.
        if (title == R.string.App_Business_Card1.string() && result.first.string() ==
                R.string.App_Push24_5.string()) {
                return getPushContent(pushContent24List, KEY_PUSH_CONTENT_POLLING_CONTENT24)
        }
        return result
    }

    private fun getPushContent(contentList: LinkedHashMap<Int, Int>, key: String): Pair<Int, Int> {
        return if (isInstallMoreThan30Days()) {//安装超过30天后轮询
            //先取值后赋值下一个值
            try {
                // The value is read before the incremented count is saved, so a call uses the
                // count already stored. Example: count 7 with six entries gives 7 % 6 = 1, the
                // second entry, and saves 8.
                val count = Preferences.getInt(key, true)
                val value = contentList.entries.elementAt(count % contentList.size)
                Preferences.putInt(count + 1, key, true)
                value.toPair()
            } catch (e: Exception) {
                contentList.entries.first().toPair()
            }
        } else {
            contentList.entries.first().toPair()
        }
    }

    fun getPushContent19(): Pair<Int, Int> {
        return getPushContent(pushContent19List, KEY_PUSH_CONTENT_POLLING_CONTENT19)
    }

    fun getPushContent22(title: String): Pair<Int, Int> {
        // Under 30 days this branch calls getPushContent, which itself returns the first entry
        // (App_Push22 to 0) without rotating. The title mapping below is used only from day 30 on.
        return if (!isInstallMoreThan30Days()) {
            getPushContent(pushContent22List, KEY_PUSH_CONTENT_POLLING_CONTENT22)
        } else {
            when (title) {
                R.string.scan_entrance_card_qrcodescan.string() -> {
                    R.string.App_Push22_3 to 0
                }
                R.string.scan_entrance_card_barcodescan.string() -> {
                    R.string.App_Push22_4 to 0
                }
                R.string.scan_entrance_card_documentscan.string() -> {
                    R.string.App_Push22 to 0
                }
                R.string.scan_entrance_card_coinscan.string() -> {
                    R.string.App_Push22_1 to 0
                }
                R.string.scan_entrance_card_banknotesscan.string() -> {
                    R.string.App_Push22 to 0
                }
                R.string.scan_entrance_foods_scan.string() -> {
                    R.string.App_Push22_2 to 0
                }
                R.string.App_Business_Card1.string() -> {
                    R.string.App_Push22_5 to 0
                }
                else -> {
                    // Titles matching none of the entrance strings rotate through
                    // pushContent22List, whose values are all 0.
                    getPushContent(pushContent22List, KEY_PUSH_CONTENT_POLLING_CONTENT22)
                }
            }
        }
    }

    fun getPushContent26(): Pair<Int, Int> {
        return getPushContent(pushContent26List, KEY_PUSH_CONTENT_POLLING_CONTENT26)
    }

}
