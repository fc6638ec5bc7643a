/*
 * Holds the saved state of a BidRequestLoader.loadBids call while it is suspended. When resumed,
 * it stores the result, flags the call as resumed and calls loadBids again with null arguments, so
 * the function continues from the label and locals kept here.
 */
package app.ads;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public final class BannerLoadContinuation extends ContinuationImpl {
    /**
     * The fields hold locals kept across suspension points; label records where execution resumes.
     */
    public LongSparseArray marker;
    public ArrayList preference;
    public Object result;
    public List segment;
    public int label;
    public final BidRequestLoader loader;

    public BannerLoadContinuation(BidRequestLoader bidRequestLoader, Continuation continuation) {
        super(continuation);
        this.loader = bidRequestLoader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // mark the call as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null because the suspended call picks up its state from this
        // continuation.
        return this.loader.loadBids(null, null, this);
    }
}
