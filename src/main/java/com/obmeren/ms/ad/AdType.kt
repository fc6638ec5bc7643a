package com.obmeren.ms.ad

/**
 * The app's ad formats. All stands for every format at once (AdControl.loadAd preloads with it).
 */
enum class AdType {
    INTER, OPEN, NATIVE, BANNER, REWARD, All
}
