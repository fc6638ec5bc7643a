/*
 * Confirms the language choice by clearing cached goods, reporting two events, dismissing the
 * new-user guide, saving the selected language and then applying the locale. If MainActivity is
 * already tracked on the stack, only the locale is updated. Otherwise it starts MainActivity with
 * this activity's extras and its own class name, then finishes itself.
 */
package com.obmeren.ms.ui.selectlanguage

import android.content.Intent
import analytics.EventReport
import app.util2.LanguageUtils
import app.util2.LocaleUtil
import app.tracking.ActivityStackManager
import com.obmeren.ms.MainActivity
import com.obmeren.ms.cache.CacheControl
import com.tencent.mmkv.MMKV
import pay.PayUtil

class LangSaveAndExit(private val activity: LangSelectActivity): Function0<Unit> {
    override fun invoke() {
        PayUtil.cachedGoods = null
        val event = "xyh_yyxz_qd_dj"
        EventReport.reportEvent(event)
        EventReport.reportEvent("xyh_jrapp")
        CacheControl.dismissNewUserGuide()
        val locale = activity.selectedLanguage
        // A storage failure is only printed, so the locale is still applied and navigation still
        // happens.
        try {// 保存到 MMKV
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("key_select_lang", locale)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        val topActivity = ActivityStackManager.containsActivity(MainActivity::class.java.name)
        if (topActivity) {
            // 如果已存在 MainActivity，直接更新配置
            LanguageUtils.setAppLocale(LocaleUtil.getLocale(), true)
        } else {
            // 如果不存在 MainActivity，直接更新配置并启动
            LanguageUtils.setAppLocale(LocaleUtil.getLocale(), false)
            val intent = Intent(activity, MainActivity::class.java)
            // Copying the incoming extras passes on whatever the language screen was started with.
            intent.putExtras(activity.intent)
            intent.putExtra("from_act_name", LangSelectActivity::class.java.name)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
