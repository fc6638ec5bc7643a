package app.ixlatix

/**
 * Asked by Api2 when a request has failed and its retries are used up; true runs it again.
 */
interface ExceptionHandler<T> {
    fun handleException(e: Exception): Boolean?
}
