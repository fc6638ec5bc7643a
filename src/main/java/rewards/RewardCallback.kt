package rewards

/** Hears that a rewarded ad earned its reward (the amount the ad network gives). */
interface RewardCallback {
    fun onRewardEarned(amount: Int)
}
