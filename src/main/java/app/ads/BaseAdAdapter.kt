package app.ads

/** The network SDK adapter that j_2.a hands out per network id, under the name SplashAdapter uses. */
typealias BaseAdAdapter = AdAdapter
