/*
 * Replaces every purchase listener of the context's manager with the task's own one, then posts
 * the task so it starts only after the swap.
 */
package app.billing;



import com.obmeren.googlepay.model.PayTask;

public final class ListenerRegistrar implements Runnable {
    public final PayContext payContext;
    public final PayTask task;

    public ListenerRegistrar(PayContext payContext, PayTask task) {
        this.payContext = payContext;
        this.task = task;
    }

    @Override
    public void run() {
        BillingManager mgr = payContext.purchaseManager;
        mgr.listeners.clear();
        mgr.listeners.add(task.getPayListener());
        mgr.handler.post(() -> mgr.startTask(task));
    }
}
