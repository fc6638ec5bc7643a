package app.ads

/** The ecpm read from the loaded reward video (AdSourceStatusAdapter): RewardVideoAdapter's fallbackEcpm. */
var RewardVideoAdapter.lastEcpm: Double
    get() = fallbackEcpm
    set(value) {
        fallbackEcpm = value
    }
