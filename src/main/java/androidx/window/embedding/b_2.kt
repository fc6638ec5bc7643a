/*
 * Predicate whose test, for any type reaching the else branch, casts target to a one-argument
 * Boolean function and returns its answer.
 */
package androidx.window.embedding

import android.app.Activity
import java.util.function.Predicate

class b_2(@JvmField val target: Any?, @JvmField val type: Int) : Predicate<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any?): Boolean {
        when (this.type) {
            // taken out: type 0, EmbeddingAdapter.a, the activity-filter match (androidx.window internals)
            else -> {
                // A target that is no one-argument function fails this cast.
                val function = this.target as (Any?) -> Boolean
                return function.invoke(o)
            }
        }
    }
}
