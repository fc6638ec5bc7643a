/*
 * Requests one page of currency items for the fragment's page and type. It inserts native ad rows
 * for non-VIP users, and then on the main thread updates the paging flags, appends the rows and
 * caches the whole adapter list. A null or empty response ends paging without adding rows.
 */
package com.obmeren.ms.ui.currencyinfo

import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.CurrencyItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.UserControl

/**
 * Coroutine functions for data loading (internal extension)
 */

internal suspend fun CurrencyInfoItemFragment.loadData() {
	// These values are copied before the suspending request so that the request and the ad id use
	// the same page and type.
	val pageCopy = page
	val typeCopy = type

	val response = CurrencyInfoRepository.requestSquareCurrencyPage(pageCopy, typeCopy)
	if (response?.list.isNullOrEmpty()) {
		withContext(Dispatchers.Main) {
			hasMore = false
			isLoading = false
		}
		return
	}

	val newList = mutableListOf<CurrencyInfoItemFragment.AdapterBean>()
	response?.list?.forEach { item ->
		val adBuilder = {
			newList.add(CurrencyInfoItemFragment.AdapterBean(item, 0))
			//计算是插广告
			ScanApp.appConfig.refreshTheme()
			val adId = if (typeCopy == 1) "Coins_List_" else "Banknotes_List_"
			if (!UserControl.isVip() && AdControl.canShowAd(AdType.NATIVE, adId)) {
				//非会员 并且能显示广告 间隔6个插入
				if (itemCounter % 6 == 0) {
					newList.add(CurrencyInfoItemFragment.AdapterBean(null, 2, ++adIndex))
				}
			}
		}
		adBuilder()
		itemCounter++
	}

	//主线程回调更新ui
	withContext(Dispatchers.Main) {
		// Example: with page 1 and nextPageNo 2, page becomes 2. A nextPageNo of 1 or less sets
		// hasMore to false.
		hasMore = response!!.nextPageNo > page
		if (hasMore) {
			page = response.nextPageNo
		}
		isLoading = false
		adapter.addData(newList)

		// Save to cache
		val requestType = type
		// page has already moved forward here, so the cache stores the next page to request.
		val currentPageNo = page
		val currentHasMore = hasMore
		CurrencyInfoRepository.saveCachedList(
			adapter.getCurrencyList() as ArrayList<CurrencyItem>,
			currentHasMore,
			requestType,
			currentPageNo
		)
	}
}
