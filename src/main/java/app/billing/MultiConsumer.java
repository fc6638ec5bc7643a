/*
 * One Consumer class with two behaviours chosen by mode, so the manager can hand it out as either
 * callback. Mode 0 counts down server answers for a batch of restored orders and collects the
 * verified ones. Once the count reaches zero, it posts notifyRestored on the manager's handler.
 * Any other mode receives a list of product ids and passes one of them to the consumer in
 * tertiary, falling back to the first requested restore product or to null.
 */
package app.billing;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.obmeren.googlepay.model.AckGoogleParams;
import com.obmeren.googlepay.model.PayParams;
import com.obmeren.googlepay.model.RestoreParam;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;



public final class MultiConsumer implements Consumer {
    /**
     * mode decides how the three objects are cast in accept: in mode 0 they are an AtomicInteger,
     * the PayOrder and the shared result list; otherwise PayParams, a timeout callback and a
     * Consumer.
     */
    public final int mode;
    public final BillingManager manager;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public MultiConsumer(BillingManager manager, Object a, Object b, Object c, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
    }

    @Override
    public final void accept(Object result) {
        switch (mode) {
            case 0: {
                BillingManager manager = this.manager;
                PayOrder order = (PayOrder) secondary;
                List resultList = (List) tertiary;
                PayResult payResult = (PayResult) result;
                
                // The counter drops for every answer, failed or not, so a batch finishes even when
                // some checks fail.
                int remaining = ((AtomicInteger) primary).decrementAndGet();
                if (payResult != null && payResult.resultCode == 0) {
                    AckGoogleParams ackParams = new AckGoogleParams(order.receiptId, order.purchaseToken, order.productId);
                    resultList.add(new RestoreParam(ackParams));
                }
                
                // Nothing is posted if no order verified; e.g. a counter of 2 with answers 0 and
                // -123 posts a one-item list on the second answer.
                if (remaining <= 0 && resultList.size() != 0) {
                    Runnable runnable = () -> manager.notifyRestored(resultList);
                    manager.handler.post(runnable);
                }
                break;
            }
            default: {
                BillingManager manager = this.manager;
                PayParams params = (PayParams) primary;
                Object timeoutCb = secondary;
                androidx.core.util.Consumer errorConsumer = (androidx.core.util.Consumer) tertiary;
                List successList = (List) result;
                
                List targetList = params.getRestoreProducts();
                
                // A null timeout callback falls back to the manager's own timeoutTask.
                timeoutCb = timeoutCb != null ? timeoutCb : manager.timeoutTask;
                Object multiCb = timeoutCb;
                
                int targetSize = targetList != null ? targetList.size() : 0;
                int successSize = successList != null ? successList.size() : 0;
                
                // With no restore products requested, the first received id is passed on, or null
                // when the received list is null or empty.
                if (targetSize == 0) {
                    if (successSize > 0) {
                        errorConsumer.accept(successList.get(0));
                    } else {
                        errorConsumer.accept(null);
                    }
                } else {
                    // With products requested but none received, the first requested product is
                    // passed on instead.
                    if (successSize == 0) {
                        errorConsumer.accept(targetList.get(0));
                    } else {
                        Iterator iter = successList.iterator();
                        while (iter.hasNext()) {
                            String currentProd = (String) iter.next();
                            // This passes on the first non-empty id in the received list; the line
                            // after the loop covers a list whose ids are all empty.
                            if (!TextUtils.isEmpty(currentProd) && successList.contains(currentProd)) {
                                errorConsumer.accept(currentProd);
                                return;
                            }
                        }
                        errorConsumer.accept(successList.get(0));
                    }
                }
                break;
            }
        }
    }
}
