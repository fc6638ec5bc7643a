package app.location.event

/**
 * Posted when the weather of the chosen city has been loaded again.
 */
class WeatherEvent
