package session

/** The kind of a session event; the app's SessionEvent is always a session start. */
internal enum class SessionEventType {
    EVENT_TYPE_UNKNOWN,
    SESSION_START,
}
