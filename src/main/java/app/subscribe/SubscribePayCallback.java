/*
 * Turns each outcome of a PayUtil restore into a coroutine in the activity's lifecycle scope.
 * Success runs RestoreSuccessAction on the main dispatcher; no-order and failure run their actions
 * on the IO dispatcher. Each of the three callbacks first logs its name with the current thread's
 * name. Because the coroutines belong to the lifecycle scope, they are cancelled when the activity
 * is destroyed.
 */
package app.subscribe;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;

import popup.BaseDialog;
import popup.LoadingDialog;
import kotlinx.coroutines.Dispatchers;
import app.util2.Logger;

import com.obmeren.ms.ui.pay.SubscribeActivity;

import pay.PayUtil;

public final class SubscribePayCallback implements PayUtil.RestoreCallback {
    public final SubscribeActivity activity;
    public final BaseDialog view;

    public SubscribePayCallback(SubscribeActivity subscribeActivity, LoadingDialog loadingDialog) {
        this.activity = subscribeActivity;
        this.view = loadingDialog;
    }

    @Override
    public final void onConfirmedSuccess() {
        Logger.logScanner("PayHelper===================onConfirmedSuccess==" + Thread.currentThread().getName());
        // The success action calls methods on the activity, finish among them, and is launched on
        // the main dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RestoreSuccessAction(this.activity, this.view, null));
    }

    @Override
    public final void onNoOrder() {
        Logger.logScanner("PayHelper===================onNoOrder==" + Thread.currentThread().getName());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RestoreNoOrderAction(this.view, null));
    }

    @Override
    public final void onFail() {
        Logger.logScanner("PayHelper===================onFail==" + Thread.currentThread().getName());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RestoreFailAction(this.view, null));
    }

}
