/*
 * Requests one page of food info for pageIndex and wraps each item in an adapter bean, adding
 * native ad beans for non-VIP users. Paging fields and the adapter are changed only on the main
 * thread.
 */
package app.foodinfo

import com.obmeren.ms.ad.AdType
import app.util2.UserControl
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import com.obmeren.ms.ui.widget.FoodInfoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FoodInfoItemFragment.loadFoodInfoData() {
    val res = FoodInfoRepository.requestSquareFoodInfoPage(pageIndex)
    // A null response or empty list ends paging, so later scrolls stop requesting pages.
    if (res == null || res.list.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            hasNextPage = false
            isLoadingMore = false
        }
        return
    }
    val list: MutableList<FoodInfoView.AdapterFoodBean> = ArrayList()
    res.list?.forEachIndexed { i, foodInfo ->
        ScanApp.instance.updateLoginState()
        list.add(FoodInfoView.AdapterFoodBean(foodInfo, 0))
        if (!UserControl.isVip()) {
            // Insert a native ad slot before every sixth food item
            if (AdControl.canShowAd(AdType.NATIVE, "Food_List_") && itemCounter % 6 == 0) {
                // itemCounter carries over between pages, so an ad bean of type 2 follows the food
                // items at counter values 0, 6, 12 and so on.
                adCounter++
                list.add(FoodInfoView.AdapterFoodBean(null, 2, adCounter))
            }
        }
        itemCounter++
    }

    withContext(Dispatchers.Main) {
        // Paging moves on only when the server reports a higher page, e.g. pageIndex 3 and
        // nextPageNo 4.
        hasNextPage = res.nextPageNo > pageIndex
        if (hasNextPage) pageIndex = res.nextPageNo
        isLoadingMore = false
        adapter.addData(list)
        FoodInfoRepository.setRecommendState(pageIndex, adapter.getFoodItems() as ArrayList<FoodInfoItem>, hasNextPage)
    }
}
