/*
 * Contract for looking up a class descriptor from a ModuleContext request; the result may be null.
 */
package app.stdlib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import app.descriptors.ModuleContext;

public interface ClassFinder {

    @Nullable
    ClassDescriptor findClass(@NotNull ModuleContext request);
}
