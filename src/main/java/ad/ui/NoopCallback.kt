package ad.ui

/**
 * 空回调
 */
object NoopCallback : () -> Unit {
    /**
     * Returns at once, so calling it any number of times has no effect.
     */
    override fun invoke() = Unit
}
