/*
 * A shared do-nothing () -> Unit callback for places that need one.
 */
package ad.show

val EmptyUnitCallback: () -> Unit = {}
