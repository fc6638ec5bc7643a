package app.ui.listeners

class OutOfRangeCheck(private val min: Int, private val max: Int) : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        // Both bounds are inclusive, so with min 1 and max 5 the values 0 and 6 are out of range
        // but 5 is not; non-Int input throws ClassCastException.
        return (it as Int) < min || it > max
    }
}
