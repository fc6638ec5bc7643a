package app.location.event

/**
 * Asks the main screen to switch to the tab [tabId]; [function] is passed on as a FunctionEvent and
 * [extra] runs shortly after the switch.
 */
class NavigationEvent(val tabId: Int, val extra: (() -> Unit)? = null, val function: String? = null)
