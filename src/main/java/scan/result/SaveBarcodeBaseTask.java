package scan.result;

import af.e;
import af.j_2;
import ai.h0_2;
import com.obmeren.ms.db.DataDatabase;
import com.obmeren.ms.model.Barcode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import ue.q_2;
import ye.c_2;
import app.coroutine.a_2;

/**
 * Block that saves one captured barcode. It has no suspension point, so each run finishes within a
 * single invokeSuspend call.
 */
@e(c = "com.obmeren.ms.ui.result.BaseResultActivity$doCollect$1$3", f = "BaseResultActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveBarcodeBaseTask extends j_2 implements Function2<h0_2, c_2<? super Unit>, Object> {
    public final Barcode $barcode;

    public SaveBarcodeBaseTask(Barcode barcode, c_2<? super SaveBarcodeBaseTask> continuation) {
        super(2, (c_2) continuation);
        this.$barcode = barcode;
    }

    @Override
    @NotNull
    public final c_2<Unit> create(Object obj, @NotNull c_2<?> continuation) {
        // The obj argument is ignored. The new instance carries the same barcode, bound to the new
        // continuation.
        return (c_2<Unit>) (c_2) new SaveBarcodeBaseTask(this.$barcode, (c_2) continuation);
    }

    @Override
    public final Object invoke(h0_2 coroutineScope, c_2<? super Unit> continuation) {
        // Each invoke runs on a fresh instance from create, so runs never share state.
        return ((SaveBarcodeBaseTask) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.b(obj);
        // The save runs on the thread that runs this block; nothing here switches threads.
        DataDatabase.Companion.getBarcodeDao().getDao().save(this.$barcode);
        return Unit.INSTANCE;
    }
}
