package app.ads

import app.ads2.RewardedAdListener

class ShowListenerCallbackJob(private val holder: BannerAdHolder) {
    fun run() {
        val s = holder.callback
        if (s is RewardedAdListener) {
            s.onVideoEnd()
        }
    }
}
