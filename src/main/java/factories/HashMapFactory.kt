/*
 * Supplies a new empty HashMap on each call, typed only as Any.
 */
package factories

object HashMapFactory : () -> Any {
    override fun invoke(): Any {
        return HashMap<Any, Any>()
    }
}
