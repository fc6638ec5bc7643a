/*
 * Coroutine body that SubscribePayCallback.onFail launches. It reports an analytics event, closes
 * the loading dialog it was given and shows the restore-failed toast. There are no suspension
 * points, so invokeSuspend does all of its work in one pass and returns Unit.
 */
package app.subscribe;

import analytics.EventReport;

import popup.BaseDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.healthapplines.scanner.ai.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.obmeren.ms.ui.pay.SubscribeActivity$doRestore$2$onFail$1", f = "SubscribeActivity.kt", l = {}, m = "invokeSuspend")
public final class RestoreFailAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseDialog view;

    public RestoreFailAction(BaseDialog loadingDialog, Continuation<? super RestoreFailAction> continuation) {
        super(2, (Continuation) continuation);
        this.view = loadingDialog;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Builds a fresh copy bound to the new continuation with the same dialog, which invoke
        // then runs at once.
        return (Continuation) new RestoreFailAction(this.view, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RestoreFailAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any event or UI work happens.
        ResultKt.throwOnFailure(obj);
        EventReport.reportEvent("Ms_Ss_R_F");
        // The dialog is closed before the toast, so the message is not shown under a loading
        // indicator.
        this.view.dismissLoading();
        ToastUtils.showShort(R.string.App_restore_fail);
        return Unit.INSTANCE;
    }
}
