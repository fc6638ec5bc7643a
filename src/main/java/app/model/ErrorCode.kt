package app.model

/**
 * The ad layer's own load errors, reported through onLoadError with the code and the name.
 */
enum class ErrorCode(val code: Int) {
    /** Building or starting the load threw. */
    ERROR_LOAD_EXCEPTION(-10007),

    /** No context (or no ad object) to load with. */
    ERROR_LOAD_NULL(-10008),
}
