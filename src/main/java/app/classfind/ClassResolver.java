package app.classfind;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.descriptors.ClassDescriptor;
import app.names.ClassId;
import app.names.Name;
import app.names.QualifiedName;

public interface ClassResolver {

    /**
     * Null means no class exists for this id.
     */
    @Nullable
    ClassDescriptor findClass(@NotNull ClassId classId);

    boolean accepts(@NotNull QualifiedName possiblySubOrSupertype, @NotNull Name possibleClassName);

    /**
     * Must not return null; return an empty collection instead.
     */
    @NotNull
    Collection<ClassDescriptor> getSupertypes(@NotNull QualifiedName possiblySubtype);
}
