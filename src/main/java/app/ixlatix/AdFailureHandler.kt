package app.ixlatix

/**
 * Retry rule of one request in Api2.handleRequest: how many more tries a failure may take, what
 * runs before each retry, and whether the ExceptionHandler is skipped once tries run out.
 */
class AdFailureHandler(
    var retries: Int = 0,
    val retryBlock: (() -> Unit)? = null,
    val skipErrorHandler: Boolean = false
)
