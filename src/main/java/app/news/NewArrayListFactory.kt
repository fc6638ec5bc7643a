/*
 * Supplies a new, empty, mutable list of any element type on each call.
 */
package app.news

object NewArrayListFactory : () -> ArrayList<Any> {
    override fun invoke() = ArrayList<Any>()
}
