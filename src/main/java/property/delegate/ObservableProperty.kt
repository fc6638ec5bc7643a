/*
 * Read-only delegate whose value callers replace through setValue, which calls the overridable
 * afterChange hook with the property. Assigning the public field directly skips the hook, and
 * getValue simply returns the field.
 */
package property.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public abstract class ObservableProperty<V>(initialValue: V) : ReadOnlyProperty<Any?, V> {
    @JvmField
    public var value: V = initialValue

    // Invoked before the new value is stored.
    public open fun afterChange(property: KProperty<*>) { }

    public fun setValue(value: V, property: KProperty<*>) {
        afterChange(property)
        this.value = value
    }

    public override fun getValue(thisRef: Any?, property: KProperty<*>): V =
        value

    override fun toString(): String =
        "ObservableProperty(value=$value)"
}
