package app.ads

/** An ad load or show error: code and message. */
class AdError2(val code: Int, val message: String?) {
    val errorCode: Int get() = code
    val errorMessage: String? get() = message
}
