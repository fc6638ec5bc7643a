package session

/** The session a SessionEvent reports: its ids, index and start time (SessionDetails). */
internal typealias SessionData = SessionDetails
