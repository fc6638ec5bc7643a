/*
 * Immutable event holding an integer code and a message string, compared by value.
 */
package app.location.event

data class LocationEvent(val code: Int, val msg: String)
