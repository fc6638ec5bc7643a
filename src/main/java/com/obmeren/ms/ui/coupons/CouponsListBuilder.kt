package com.obmeren.ms.ui.coupons

import android.view.View
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.CouponsItem
import coupons.CouponsRepository
import com.obmeren.ms.ad.AdType
import app.util2.UserControl

/**
 * 构建 Coupon 列表的帮助类。
 */
class CouponsListBuilder(private val activity: CouponsDetailActivity) : (java.util.ArrayList<CouponsItem>) -> Unit {
    /**
     * Drops coupons that are expired or already cached for their type, then interleaves ad rows
     * and shows the list.
     */
    override fun invoke(couponList: ArrayList<CouponsItem>) {
        //生成列表，插入广告
        val list = couponList.filter { coupon: CouponsItem ->
            val couponType: Int = coupon.type
            val couponId: Int = coupon.id
            //已下载过（已缓存），过期的不展示
            !CouponsRepository.isCouponCachedForType(couponType, couponId) && !coupon.isExpired()
        }
        val deduplicatedList = list
        val listNew = ArrayList<CouponsItemFragment.AdapterBean>()
        var nativeSize = 0
        for ((index, item) in deduplicatedList.withIndex()) {
            listNew.add(CouponsItemFragment.AdapterBean(item, 0, 0))
            // The ad number advances only when a slot is inserted. With 13 coupons and both slots
            // allowed, ads follow coupons 6 and 12 as CouponsDetails_List_1 and
            // CouponsDetails_List_2.
            val nextNativeIndex = nativeSize + 1
            val nativeAdTagNew = "CouponsDetails_List_$nextNativeIndex"
            // For non-VIP users a native ad slot may follow every sixth coupon
            if (!UserControl.isVip() && (index + 1) % 6 == 0 && AdControl.canShowAd(AdType.NATIVE, nativeAdTagNew)) {
                // Ad row with no coupon, view type 2 and its ad number.
                listNew.add(CouponsItemFragment.AdapterBean(null, 2, nextNativeIndex))
                nativeSize = nextNativeIndex
            }
        }
        activity.adapter.setList(listNew)
        // listNew is empty only when no coupon survived filtering, since an ad row always follows
        // a coupon.
        activity.binding.captionText.visibility = if (listNew.isEmpty()) View.GONE else View.VISIBLE
        activity.binding.listView.visibility = if (listNew.isEmpty()) View.GONE else View.VISIBLE
    }
}
