/*
 * Gathers purchases from several purchase queries into one shared list. When the last query has
 * answered, it sends each resulting order to the server for checking. A shared counter decides
 * which answer is last: the second in subscription mode and the third otherwise. Each order is
 * posted with its own RestoreAckConsumer; all of them share one pending counter and one result
 * vector, so the finish callback hears once the whole batch is done.
 */
package app.billing;

import android.util.Pair;

import androidx.core.util.Consumer;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public final class PurchaseResultListener implements billingapi.ConsentInfoCallback {
    public final BillingManager manager;
    public final List purchases;
    public final boolean subscriptionMode;
    public final AtomicInteger pendingCount;
    public final paylistener.RestoreListener finishCallback;

    public PurchaseResultListener(BillingManager manager, ArrayList purchases, boolean subscriptionMode, AtomicInteger pendingCount, paylistener.RestoreListener finishCallback) {
        this.manager = manager;
        this.purchases = purchases;
        this.subscriptionMode = subscriptionMode;
        this.pendingCount = pendingCount;
        this.finishCallback = finishCallback;
    }

    @Override
    public final void onPurchasesResult(int result, String value, List list) {
        BillingManager manager = this.manager;
        List targetList = this.purchases;
        boolean isSubMode = this.subscriptionMode;
        AtomicInteger counter = this.pendingCount;
        paylistener.RestoreListener finish = this.finishCallback;
        
        boolean success = result == 0 && !list.isEmpty();
        if (success) {
            // Locking the shared list keeps simultaneous answers from adding to it at the same
            // time.
            synchronized (targetList) {
                BillingManager.collectPurchases(value, list, targetList, isSubMode);
            }
        }
        
        int threshold = isSubMode ? 2 : 3;
        // Failed or empty answers still count, so in subscription mode the second answer always
        // starts the check, whatever the first returned.
        if (counter.incrementAndGet() == threshold) {
            // An empty list reports completion to the finish callback and stops without posting
            // anything.
            if (targetList.size() == 0) finish.onComplete();
            if (targetList.isEmpty()) return;
            
            AtomicInteger remainingAck = new AtomicInteger();
            Vector resultsList = new Vector();
            ArrayList ackPairs = new ArrayList(targetList.size());
            Iterator iter = targetList.iterator();
            
            while (iter.hasNext()) {
                Pair pair = (Pair) iter.next();
                // Each pair holds a purchase and the string collectPurchases stored with it;
                // toPurchaseRecord gets 0 in subscription mode and 1 otherwise, and a null record
                // is skipped.
                PayOrder order = manager.toPurchaseRecord((Purchase) pair.first, isSubMode ? 0 : 1, (String) pair.second);
                if (order != null) {
                    ackPairs.add(new Pair(order, new RestoreAckConsumer(manager, remainingAck, order, resultsList, finish)));
                }
            }
            
            // If no purchase converted, nothing is posted and the finish callback is not called.
            if (ackPairs.isEmpty()) return;
            // The counter is set after all consumers exist and before any post, so an early answer
            // cannot reach zero while orders are still being queued.
            remainingAck.set(ackPairs.size());
            iter = ackPairs.iterator();
            while (iter.hasNext()) {
                Pair itemPair = (Pair) iter.next();
                ApiClient.postWithRetry((PayOrder) itemPair.first, (Consumer) itemPair.second);
            }
        }
    }
}
