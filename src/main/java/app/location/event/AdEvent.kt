package app.location.event

/**
 * Posted by the result screens when they close, so the main screen may ask for a rating.
 */
class AdEvent
