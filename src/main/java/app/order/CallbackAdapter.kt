package app.order

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import com.google.android.gms.tasks.OnSuccessListener

// Adapts a single function to a success listener, a predicate and a consumer
class CallbackAdapter(val mode: Int, val callback: (Any?) -> Any?) :
    OnSuccessListener<Any?>, Predicate<Any?>, Consumer<Any?> {

    override fun test(t: Any?): Boolean {
        // callback must return a Boolean here, or this cast throws.
        return callback(t) as Boolean
    }

    override fun onSuccess(o: Any?) {
        val v = this.mode
        // Both branches call callback, so mode does not change the result.
        if (v != 1) {
            callback(o)
        } else {
            callback(o)
        }
    }

    override fun accept(o: Any?) {
        callback(o)
    }
}
