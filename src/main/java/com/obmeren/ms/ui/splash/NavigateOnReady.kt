/*
 * Picks the next splash step from a shared flag: when it is set, deep-link handling runs;
 * otherwise the splash ad is shown with the activity's loader.
 */
package com.obmeren.ms.ui.splash

import kotlin.jvm.internal.Ref

class NavigateOnReady(
    private val activity: SplashBaseActivity,
    private val flagRef: Ref.BooleanRef
): Function0<Unit> {
    override fun invoke() {
        if (flagRef.element) {
            SplashBaseActivity.obtainDeepLinkIfNeed(activity)
        } else {
            SplashBaseActivity.showSplashAd(activity, activity::loadAndShowSplashAd)
        }
    }
}
