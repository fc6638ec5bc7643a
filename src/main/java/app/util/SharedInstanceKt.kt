/*
 * Returns whatever f.c() gives, with no further handling.
 */
package app.util

import app.util.f

fun getSharedInstance(): f {
    val instance = f.c()
    return instance
}
