/*
 * Click handler for one language row: stores that row's language as the activity's selection, then
 * tells the adapter the whole data set changed so every row rebinds against it.
 */
package com.obmeren.ms.ui.selectlanguage

import android.view.View
import app.util2.LocaleUtil

class LangItemClickListener(
    private val activity: LangSelectActivity,
    private val item: LocaleUtil.LanguageEntry,
    private val adapter: LangSelectActivity.LanguageAdapter
): Function1<View, Unit> {
    override fun invoke(p1: View) {
        activity.selectedLanguage = item.language
        adapter.notifyDataSetChanged()
    }

}
