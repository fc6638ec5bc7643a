package app.ads;

import app.ads2.AdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers a reward to the owner's callback. The amount is stored but not passed on.
 */
public final class RewardCallbackCoroutine extends af.j_2 implements Function2 {
    public final AdLoader2 owner;
    public final int amount;

    public RewardCallbackCoroutine(AdLoader2 owner, int amount, ye.c_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.amount = amount;
    }

    @NotNull
    @Override
    public final ye.c_2<Unit> create(Object obj, @NotNull ye.c_2<?> completion) {
        return (ye.c_2<Unit>) (ye.c_2) new RewardCallbackCoroutine(owner, amount, completion);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        return ((RewardCallbackCoroutine) (Object) create((ai.h0_2)obj1, (ye.c_2)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        
        ue.q_2.b(result);
        AdCallback cb = owner.callback;
        // The callback is nulled once a load has timed out. The reward is then skipped silently.
        if (cb != null) {
        	cb.onAdReward();
        }
        return Unit.INSTANCE;
    }
}
