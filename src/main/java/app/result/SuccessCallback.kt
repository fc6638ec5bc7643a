/*
 * Lets one lambda serve as both a Play Tasks success listener and an RxJava Consumer, handing each
 * received value straight to it.
 */
package app.result

import io.reactivex.functions.Consumer
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(
    private val type: Int,
    private val onSuccess: (Any?) -> Unit
) : OnSuccessListener<Any>,Consumer<Any?> {
    override fun accept(t: Any?) {
        when (type) {
            1 -> {
                onSuccess.invoke(t)
            }

            else -> {
                onSuccess.invoke(t)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        onSuccess.invoke(result)
    }
}
