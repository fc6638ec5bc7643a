/*
 * Copies a pair's first value into AdManager.userId and its second into AdManager.versionName.
 */
package adsdk2

import app.ads.AdManager

/** 将 userId / versionName 同步到 AdManager. */
object ParamsSetter : Function1<Pair<String, String>, Unit> {
    override fun invoke(pair: Pair<String, String>) {
        AdManager.userId = pair.first
        AdManager.versionName = pair.second
    }

}
