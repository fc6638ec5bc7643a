package app.location.event

/**
 * Posted when a retention notification is tapped, so the info lists refresh.
 */
class RetentionEvent

typealias RetentionClickEvent = RetentionEvent
