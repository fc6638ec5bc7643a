package app.location.event

/**
 * Asks the main screen to redraw its tab badges.
 */
class RefreshEvent
