/*
 * Holds the suspended state of PayUtil.getGoods between resumptions: the resume result, a label
 * and a callback. On resume it stores the result, sets the sign bit of label, and calls getGoods
 * again with a null first argument, passing itself as the continuation.
 */
package pay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(f = "PayUtil.kt", l = {81}, m = "getGoods", c = "com.obmeren.ms.pay.PayUtil")
public final class GetGoodsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Function1 callback;
    public final PayUtil payUtil;

    public GetGoodsContinuation(PayUtil payUtil, Continuation<? super GetGoodsContinuation> continuation) {
        super((Continuation) continuation);
        this.payUtil = payUtil;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.payUtil.getGoods(null, this);
    }
}
