/*
 * Keeps a multi-field value class's underlying property names mapped to their types, and answers
 * name checks by map lookup.
 */
package xf

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Value class representation with several underlying properties; their names must be unique.
 */
class MultiFieldValueClassRepresentation<Type : SimpleTypeMarker>(
    override val underlyingPropertyNamesToTypes: List<Pair<Name, Type>>
) : ValueClassRepresentation<Type>() {
    val b = underlyingPropertyNamesToTypes.toMap()

    init {
        // toMap keeps one entry per name, so duplicates shrink it: [(x,A),(x,B)] yields size 1
        // against 2.
        if (b.size != underlyingPropertyNamesToTypes.size) {
            throw IllegalArgumentException("Some properties have the same names")
        }
    }

    override fun a(name: Name): Boolean = name in b

    override fun toString(): String = "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
}
