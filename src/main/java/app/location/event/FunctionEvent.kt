/*
 * Event object carrying a single `function` string.
 */
package app.location.event

class FunctionEvent(val function: String)
