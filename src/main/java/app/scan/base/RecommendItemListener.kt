package app.scan.base

import com.obmeren.ms.ad.AdListener2

/**
 * Listens to the interstitial that the scan screen's ad entry shows (AdPlacementClick, "Is_011"):
 * the entry only shows the ad, so the scan screen stays as it is whatever the ad reports.
 */
class RecommendItemListener(val fragment: BaseScanFragment) : AdListener2()
