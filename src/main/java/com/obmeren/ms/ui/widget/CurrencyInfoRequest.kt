/*
 * Loads one page of currency items from the repository, then on the main thread either hides this
 * view when nothing came back or shows it with the items in its adapter. The `source` argument
 * chooses the refresh flag and the show event. The view's own `source` property decides whether
 * the adapter contents replace the repository's shared cache, stamped with the current time and
 * service language.
 */
package com.obmeren.ms.ui.widget

import analytics.EventReport
import android.view.View
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoItemFragment
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.LocaleUtil

suspend fun CurrencyInfoView.requestCurrencyInfo(
    pageNo: Int,
    selectType: Int,
    source: String
) {
    val list = ArrayList<CurrencyItem>()
    // The empty list is handed to the repository and only read afterwards, so results arrive
    // through it; isRefresh is true for every source except "HomeList".
    CurrencyInfoRepository.requestCurrencyPage(
        pageNo = pageNo,
        selectType = selectType,
        isRefresh = source != "HomeList",
        list = list)
    // Visibility, the adapter and the shared cache are all touched only inside the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            if (source == "HomeList") {
                EventReport.logEvent("Home_Bottom_Show")
            }
            visibility = View.VISIBLE
            val items = buildListItems(source, list)
            adapter?.setList(items)

            // This tests the view's `source` property, not the `source` argument used above, so
            // the two can disagree.
            if (this@requestCurrencyInfo.source == "HomeList") {
                // 只有来源是首页的才缓存数据
                val itemList = adapter
                    ?.data?.mapNotNull {
                        (it as CurrencyInfoItemFragment.AdapterBean).currencyItem
                    }
                if (itemList != null) {
                    // The cache is cleared before adding so it holds exactly the current adapter
                    // contents; each adapter element is cast to AdapterBean, and beans with no
                    // currencyItem are dropped.
                    val cacheList = CurrencyInfoRepository.cachedItems
                    cacheList.clear()
                    cacheList.addAll(itemList)
                    CurrencyInfoRepository.cachedItemsTime = System.currentTimeMillis()
                    CurrencyInfoRepository.cachedItemsLanguage = LocaleUtil.getServiceLanguage()
                }
            }
        }
    }
}
