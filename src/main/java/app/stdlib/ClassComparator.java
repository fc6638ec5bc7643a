/*
 * Orders Kotlin class descriptors by their fully qualified names compared as strings, so for
 * example a.B sorts before a.C.
 */
package app.stdlib;

import java.util.Comparator;

import xe.ComparatorUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

public final class ClassComparator<T> implements Comparator<ClassDescriptor> {

    @Override
    public int compare(ClassDescriptor first, ClassDescriptor second) {
        return ComparatorUtils.compareValues(DescriptorUtils.qualifiedNameOf(first).asString(), DescriptorUtils.qualifiedNameOf(second).asString());
    }
}
