/*
 * Supplies a new empty ArrayList on each call, typed only as Any.
 */
package factories

object ArrayListFactory : () -> Any {
    override fun invoke(): Any {
        return ArrayList<Any>()
    }
}
