package app.ads

import android.content.Intent
// taken out: import androidx.window.embedding.EmbeddingAdapter (androidx.window internals)
import java.util.function.Predicate

class PredicateWrapper(private val payload: Any, private val kind: Int) : Predicate<Any> {
    override fun test(v: Any): Boolean = when (kind) {
        // Kinds 0 and 1 both treat payload as a function. Any other kind needs a Set payload and
        // an Intent value, or the casts throw.
        0 -> @Suppress("UNCHECKED_CAST") (payload as (Any) -> Boolean).invoke(v)
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val function: (Any) -> Boolean = payload as (Any) -> Boolean
            function.invoke(v)
        }
        else -> false // taken out: EmbeddingAdapter.e, the intent-filter match (androidx.window internals)
    }

}
