/*
 * Replaces the subscribe screen's goods with a new list, selects the first item and redraws the
 * adapter. Null input changes nothing.
 */
package app.subscribe

import com.obmeren.ms.network.entity.resp.ProductGoods
import com.obmeren.ms.ui.pay.SubscribeActivity

/**
 * 商品列表更新函数
 */
fun updateGoodsList(goodsList: List<ProductGoods>?, activity: SubscribeActivity) {
    goodsList?.let { list ->
        activity.goodsAdapter.apply {
            goods.clear()
            goods.addAll(list)
            selectedIndex = 0
        }.notifyDataSetChanged()
    }
}
