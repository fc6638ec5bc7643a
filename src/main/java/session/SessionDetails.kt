/*
 * Immutable holder of a session's identifiers, index and start time in microseconds, with value
 * equality over all four fields. Two instances with the same values are equal and hash alike, so
 * they can serve as map keys or be compared after being rebuilt.
 */
package session

internal class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long,
) {
    /**
     * Folds the four field hashes with multiplier 31, e.g. sessionIndex 2 contributes 2, since an
     * Int's hash is its own value, before the timestamp hash is added.
     */
    override fun hashCode(): Int = 31 * (
        31 * (
            31 * sessionId.hashCode() + firstSessionId.hashCode()
            )
            + sessionIndex.hashCode()
        ) +
        sessionStartTimestampUs.hashCode()

    /**
     * Checks fields in declaration order and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false

        if (this.sessionId != other.sessionId) return false
        if (this.firstSessionId != other.firstSessionId) return false
        if (this.sessionIndex != other.sessionIndex) return false
        if (this.sessionStartTimestampUs != other.sessionStartTimestampUs) return false

        return true
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, sessionStartTimestampUs=$sessionStartTimestampUs)"
    }


}
