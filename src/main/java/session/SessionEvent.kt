/*
 * Wraps session data and application info as an event with value equality and a readable string
 * form.
 */
package session

internal class SessionEvent(
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
) {
    /**
     * Fixed for every instance, so in practice equality and hashing depend only on sessionData and
     * applicationInfo.
     */
    val eventType: SessionEventType = SessionEventType.SESSION_START

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionEvent) return false

        if (eventType != other.eventType) return false
        if (sessionData != other.sessionData) return false
        if (applicationInfo != other.applicationInfo) return false

        return true
    }

    /**
     * Mixes the three field hashes with multiplier 31, in the same order equals compares them.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + sessionData.hashCode()
        result = 31 * result + applicationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionEvent(eventType=$eventType, sessionData=$sessionData, applicationInfo=$applicationInfo)"
    }
}
