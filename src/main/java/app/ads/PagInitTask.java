/*
 * Coroutine body that initializes the PAG SDK and reports the outcome to an InitListener. It
 * stores the app's icon resource id in the BiddingTokenAdapter's retryCount and takes the app id
 * from AdManager.status. It then builds a PAGConfig with a texture view and without multi-process
 * support, and hands PAGSdk.init a PagInitCallbackAdapter so the SDK's result reaches the same
 * listener. A null context or any throwable is reported through onInitFailed instead.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PagInitTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final InitListener callback;
    public final BiddingTokenAdapter config;

    public PagInitTask(InitListener initListener, BiddingTokenAdapter pAGBiddingAdapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = initListener;
        this.config = pAGBiddingAdapter;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new PagInitTask(this.callback, this.config, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagInitTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Unit unit;
        InitListener initListener = this.callback;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            Context context = com.google.gson.internal.c_2.getApplicationContext();
            if (context != null) {
                BiddingTokenAdapter pAGBiddingAdapter = this.config;
                try {
                    // If the package lookup fails, the stack trace is printed and retryCount keeps
                    // whatever it held before, which is then passed to appIcon.
                    pAGBiddingAdapter.retryCount = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AdPairConfig callbackForwarder = AdManager.status;
                String appId;
                // A null status or a null app id becomes an empty string, so init is still called.
                if (callbackForwarder == null || (appId = callbackForwarder.appId) == null) {
                    appId = "";
                }
                PAGSdk.init(context, new PAGConfig.Builder().appId(appId).appIcon(pAGBiddingAdapter.retryCount).useTextureView(true).supportMultiProcess(false).build(), new PagInitCallbackAdapter(initListener));
                unit = Unit.INSTANCE;
            } else {
                // A null unit marks the missing-context case, which is turned into the failure
                // message below.
                unit = null;
            }
            if (unit == null) {
                initListener.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // Throwables from building the config or from PAGSdk.init itself land here; the
            // message passed on may be null.
            initListener.onInitFailed(th.getMessage());
        }
        return Unit.INSTANCE;
    }
}
