package app.location.event

/**
 * Posted when a rewarded ad has been watched to the end, so the held result is shown.
 */
class RewardEarnedEvent

typealias ScanCompleteEvent = RewardEarnedEvent
