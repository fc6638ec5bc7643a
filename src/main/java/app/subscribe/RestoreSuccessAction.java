/*
 * Coroutine body that SubscribePayCallback.onConfirmedSuccess launches after a confirmed restore.
 * It reports an analytics event, asks the activity to refresh its lifetime view, closes the
 * loading dialog, shows the App_Subscribe2 text and finishes the activity. There are no suspension
 * points, so invokeSuspend runs straight through and returns Unit.
 */
package app.subscribe;

import analytics.EventReport;

import popup.BaseDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.pay.SubscribeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.obmeren.ms.ui.pay.SubscribeActivity$doRestore$2$onConfirmedSuccess$1", f = "SubscribeActivity.kt", l = {}, m = "invokeSuspend")
public final class RestoreSuccessAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubscribeActivity activity;
    public final BaseDialog view;

    public RestoreSuccessAction(SubscribeActivity subscribeActivity, BaseDialog loadingDialog, Continuation<? super RestoreSuccessAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = subscribeActivity;
        this.view = loadingDialog;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Builds a fresh copy bound to the new continuation with the same activity and dialog,
        // which invoke then runs at once.
        return (Continuation) new RestoreSuccessAction(this.activity, this.view, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RestoreSuccessAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so the activity is left untouched in
        // that case.
        ResultKt.throwOnFailure(obj);
        EventReport.reportEvent("Ms_Ss_R_S");
        int defaultState = SubscribeActivity.DEFAULT_STATE;
        this.activity.updateLifetimeVisibility();
        this.view.dismissLoading();
        ToastUtils.showShort(this.activity.getString(R.string.App_Subscribe2));
        // finish comes last, after the toast text has been read from the activity's resources and
        // the dialog has been closed.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
