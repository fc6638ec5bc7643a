/*
 * Thrown by realRequest with the response message when the code isn't ok.
 */
package app.ixlatix

class ApiException2(msg: String) : RuntimeException(msg)
