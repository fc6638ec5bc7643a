package app.prinelor

/**
 * Builds a new PlayClickListener each time the lazy initialises.
 */
internal class ApiServiceFactory : Function0<PlayClickListener> {
    override fun invoke(): PlayClickListener {
        return PlayClickListener()
    }
}
