package app.location.event

/**
 * Posted by the create forms when their input becomes filled or empty; the create button follows [enabled].
 */
class InputStateEvent(val enabled: Boolean)

typealias ButtonStateEvent = InputStateEvent
typealias EnableEvent = InputStateEvent
