/*
 * Holds the shared CapabilityKey constant typed to ClassFinder and labelled StdlibClassFinder.
 */
package app.stdlib;

import org.jetbrains.annotations.NotNull;

import app.descriptors.CapabilityKey;

public final class StdlibHolder {

    @NotNull
    public static final CapabilityKey<ClassFinder> STDLIB_FINDER = new CapabilityKey<>("StdlibClassFinder");
}
