package app.location.event

/**
 * Posted when saved results were deleted or the history cleared, so the history lists reload.
 */
class ReloadEvent

typealias ResultDeletedEvent = ReloadEvent
typealias ClearHistoryEvent = ReloadEvent
