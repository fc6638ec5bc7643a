/*
 * Lookup contract over Kotlin reflection descriptors: find a class descriptor by ClassId, which
 * may return null, decide whether an FqName and a simple Name are accepted, and return a non-null
 * collection of supertype descriptors for an FqName.
 */
package app.classfind;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ClassResolver {

    @Nullable
    ClassDescriptor findClass(@NotNull ClassId classId);

    boolean accepts(@NotNull FqName possiblySubOrSupertype, @NotNull Name possibleClassName);

    @NotNull
    Collection<ClassDescriptor> getSupertypes(@NotNull FqName possiblySubtype);
}
