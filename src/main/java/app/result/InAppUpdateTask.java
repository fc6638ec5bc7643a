/*
 * Runs as a Kotlin coroutine body that starts a Google Play in-app update flow for an
 * AppUpdateInfo it was given, using the host checker's activity to launch it. invoke builds a
 * fresh copy through create and runs invokeSuspend once with Unit. The task keeps no state beyond
 * the four values copied at construction. A SendIntentException while launching is printed and
 * swallowed, so the coroutine still completes normally with Unit.
 */
package app.result;

import android.content.IntentSender;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

@DebugMetadata(
        c = "com.obmeren.ms.repository.VersionManager$chekUpdateInApp$1$3$1",
        f = "VersionManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InAppUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppUpdateManager appUpdateManager;
    public final AppUpdateInfo appUpdateInfo;
    public final VersionUpdateChecker host;
    public final int updateType;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call clones the captured values through create before running, so one instance can
        // be launched repeatedly without sharing resume state.
        return ((InAppUpdateTask) (Object) create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown here, before any update work starts.
        ResultKt.throwOnFailure(result);

        try {
            AppUpdateManager manager = appUpdateManager;
            // Bit 1: update type set, bit 2: asset pack deletion set
            byte typeSet = (byte)1;
            byte setFlags = (byte)(typeSet | 2 | 2);
            StringBuilder missing;
            if (setFlags != 3) {
                missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" appUpdateType");
                }

                if ((setFlags & 2) == 0) {
                    missing.append(" allowAssetPackDeletion");
                }

                throw new IllegalStateException("Missing required properties:" + missing);
            }

            // Launches the update flow from host.activity with options built from updateType and
            // asset pack deletion allowed; this is the only step here that can raise
            // SendIntentException.
            manager.startUpdateFlowForResult(appUpdateInfo, host.activity, AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(true).build());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    public InAppUpdateTask(AppUpdateManager updateManager, AppUpdateInfo updateInfo, VersionUpdateChecker checker, int type, Continuation<? super InAppUpdateTask> completion) {
        // The arity of 2 matches invoke, which takes a scope and a continuation.
        super(2, (Continuation) completion);
        appUpdateManager = updateManager;
        appUpdateInfo = updateInfo;
        host = checker;
        updateType = type;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation)(new InAppUpdateTask(appUpdateManager, appUpdateInfo, host, updateType, (Continuation) completion));
    }
}
