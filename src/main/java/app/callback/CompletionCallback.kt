package app.callback

/** Told when a background save has finished (successful or not). */
fun interface CompletionCallback {
    fun onComplete()
}
