package app.ads

import app.ads2.AdCallback

// What a loader (AdLoader2) reports of its shown ad to its show callback (app.ads2.AdCallback), under that
// callback's names: the managers' show listeners take onAdFailed as the click and onAdLoaded with an error as the
// show failure.

fun AdCallback.onShown(loader: AdLoader2) = onAdStart()

fun AdCallback.onClicked(loader: AdLoader2) = onAdFailed(loader.adData)

fun AdCallback.onClosed(loader: AdLoader2) = onAdClose()

fun AdCallback.onReward(loader: AdLoader2, amount: Int) = onAdReward()

fun AdCallback.onShowFailed(loader: AdLoader2, code: Int, message: String?) = onAdLoaded(loader.adData, AdError2(code, message))

fun AdCallback.onPaid(loader: AdLoader2, revenue: RevenueInfo) = onAdRevenue(loader.adData, revenue.price)

fun AdCallback.onPricePaid(loader: AdLoader2, price: Double) = onAdRevenue(loader.adData, price)
