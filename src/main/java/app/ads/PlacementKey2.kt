package app.ads

/** The key of a registered bid (EventRegistrationAction, PriceUpdateAction): PlacementKey, under that name. */
typealias PlacementKey2 = PlacementKey
