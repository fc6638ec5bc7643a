package app.stdlib;

import java.util.Comparator;

import xe.ComparatorUtils;
import app.descriptors.ClassDescriptor;
import app.descriptorutil.DescriptorUtils;

public final class ClassComparator<T> implements Comparator<ClassDescriptor> {

    @Override
    public int compare(ClassDescriptor first, ClassDescriptor second) {
        // Orders classes by the string form of their qualified names.
        return ComparatorUtils.compareValues(DescriptorUtils.qualifiedNameOf(first).asString(), DescriptorUtils.qualifiedNameOf(second).asString());
    }
}
