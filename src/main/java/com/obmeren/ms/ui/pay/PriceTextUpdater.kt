/*
 * Updates the activity's purchase button text (titleText) whenever GoodsAdapter binds the selected
 * card, writing the price followed by a period label.
 */
package com.obmeren.ms.ui.pay

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.ProductGoods

class PriceTextUpdater(private val activity: SubscribeActivity) : GoodsAdapter.OnGoodsSelectListener {
    override fun onGoodsSelected(goods: ProductGoods) {
        // 更新titleText的文本
        val productType = goods.productType
        // productType 2 uses the goods name as the label. For other types, monthType 0 and 1 get
        // their own string resources, and every other value shares the third one.
        activity.binding.titleText.text = if (productType == 2) {
            "${goods.getPrice()}/${goods.name}"
        } else {
            when (goods.monthType) {
                0 -> "${goods.getPrice()}/${activity.resources.getString(R.string.Report_Week)}"
                1 -> "${goods.getPrice()}/${activity.resources.getString(R.string.App_Pro_32)}"
                else -> "${goods.getPrice()}/${activity.resources.getString(R.string.App_Pro_33)}"
            }
        }
    }
}
