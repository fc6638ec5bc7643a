package app.ixlatix

/**
 * Outcome of one request made through Api2: the data, or the exception that ended it.
 */
class ApiResult<T>(val data: T?, val error: Exception?)
