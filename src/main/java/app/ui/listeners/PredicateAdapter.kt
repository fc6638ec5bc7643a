/*
 * Wraps a Kotlin predicate as a Java Predicate, so it can go to Java APIs that take one.
 */
package app.ui.listeners

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        // A null argument throws NullPointerException instead of reaching the function.
        return function(t!!)
    }
}
