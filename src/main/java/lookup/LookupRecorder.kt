package lookup

import kotlin.reflect.jvm.internal.impl.name.Name
import scopes.ClassScope
import scopes.PackageScope
import tracking.Location
import tracking.Tracker

/**
 * Lookup recording hooks; neither of them records anything.
 */
fun Tracker.recordLookup(
    from: Location,
    scopeOwner: ClassScope,
    name: Name,
) {
}

/**
 * Same no-op contract as recordLookup, but for package scopes.
 */
fun Tracker.recordLookupFromScope(
    from: Location,
    scopeOwner: PackageScope,
    name: Name,
) {
    // The names are still built, but nothing is recorded.
    val fqName = scopeOwner.fqName.asString()
    val scopeName = name.asString()
}
