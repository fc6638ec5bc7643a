package app.ads

/** The store of the ad configuration by unit (getCachedAd): AdManager, under the name the loaders use. */
typealias AdConfigStore = AdManager
