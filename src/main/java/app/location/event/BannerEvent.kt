package app.location.event

/**
 * Posted when the user's paid state may have changed (after a user-power refresh or a purchase), so
 * banners and VIP marks redraw.
 */
class BannerEvent

typealias VipStatusEvent = BannerEvent
typealias VipChangeEvent = BannerEvent
