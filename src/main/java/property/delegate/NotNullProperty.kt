/*
 * Read-only delegate that returns whatever is assigned to its public value field. While that field
 * is still null, it throws IllegalStateException naming the property.
 */
package property.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public class NotNullProperty<T : Any> : ReadOnlyProperty<Any?, T> {
    @JvmField
    public var value: T? = null

    public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val current = value
        if (current != null) {
            return current
        } else {
            throw IllegalStateException("Property ${property.name} should be initialized before get.")
        }
    }

    override fun toString(): String = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
