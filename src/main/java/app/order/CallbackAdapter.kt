package app.order

import app.func.Consumer2
import app.func.Predicate2
import com.google.android.gms.tasks.OnSuccessListener

// Adapts a single function to a success listener, a predicate and a consumer
class CallbackAdapter(val mode: Int, val callback: (Any?) -> Any?) :
    OnSuccessListener<Any?>, Predicate2<Any?>, Consumer2<Any?> {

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
