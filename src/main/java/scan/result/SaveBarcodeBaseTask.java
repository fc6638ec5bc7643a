/*
 * Coroutine body that saves one Barcode through the shared database's barcode DAO and then
 * completes with Unit. It has no suspension point, so a single invokeSuspend pass performs the
 * whole save. create builds a fresh instance carrying the same barcode for each start.
 */
package scan.result;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import com.obmeren.ms.db.DataDatabase;
import com.obmeren.ms.model.Barcode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.obmeren.ms.ui.result.BaseResultActivity$doCollect$1$3", f = "BaseResultActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveBarcodeBaseTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Barcode $barcode;

    public SaveBarcodeBaseTask(Barcode barcode, Continuation<? super SaveBarcodeBaseTask> continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) lambda shape declared by Function2.
        super(2, (Continuation) continuation);
        this.$barcode = barcode;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveBarcodeBaseTask(this.$barcode, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Every invocation builds a new instance through create and runs it, so no instance's
        // state is shared between launches.
        return ((SaveBarcodeBaseTask) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the resumed result is rethrown here, before the database is
        // touched.
        ResultKt.throwOnFailure(obj);
        DataDatabase.InstanceHolder.getInstance().getBarcodeDao().save(this.$barcode);
        return Unit.INSTANCE;
    }
}
