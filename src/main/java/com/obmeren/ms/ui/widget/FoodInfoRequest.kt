package com.obmeren.ms.ui.widget

import analytics.EventReport
import android.view.View
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.LocaleUtil

/**
 * Requests food items for `countryId` into a local list, then on the main thread hides the view if
 * the list is empty or shows it with the items in its adapter. When the view's own `source`
 * property is "HomeList", the adapter's food items also replace the repository's cache, along with
 * the time and service language.
 */
suspend fun FoodInfoView.requestFoodInfo(
    countryId: Int,
    source: String
) {
    val list = ArrayList<FoodInfoItem>()
    // The country id is passed as the page number; isFirstPage is true for every source except
    // "HomeList".
    FoodInfoRepository.requestFoodPage(
        pageNo = countryId,
        isFirstPage = source != "HomeList",
        resultList = list
    )
    withContext(Dispatchers.Main) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            if (source == "HomeList") {
                EventReport.logEvent("Home_Bottom_Show")
            }
            visibility = View.VISIBLE
            val items = buildItems(source, list)
            adapter?.setList(items)

            // This reads the view's `source` property, not the `source` argument.
            if (this@requestFoodInfo.source == "HomeList") {
                // 只有来源是首页的才缓存数据
                val itemList = adapter
                    ?.data?.mapNotNull {
                        (it as FoodInfoView.AdapterFoodBean).foodInfoItem
                    }
                if (itemList != null) {
                    // The cache is cleared and refilled, so older entries never linger; elements
                    // without a foodInfoItem are skipped.
                    val cacheList = FoodInfoRepository.cacheList
                    cacheList.clear()
                    cacheList.addAll(itemList)
                    FoodInfoRepository.cacheTime = System.currentTimeMillis()
                    FoodInfoRepository.cacheLanguage = LocaleUtil.getServiceLanguage()
                }
            }
        }
    }
}
