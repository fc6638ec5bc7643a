/*
 * Holds a log tag built from this object's simple class name.
 */
package app.mireren

object MirerenConstants {
    @JvmField
    val TAG = MirerenConstants::class.java.simpleName + "Mireren: "
}
