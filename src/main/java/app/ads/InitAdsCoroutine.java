package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Initialises MobileAds and reports exactly one outcome to the listener.
 */
public final class InitAdsCoroutine extends af.j_2 implements Function2 {

	public final InitListener callback;
	
	public InitAdsCoroutine(InitListener callback, ye.c_2 completion) {
		super(2, completion);
		this.callback = callback;
	}

	@Override
	@NotNull
	public final ye.c_2<Unit> create(Object obj, @NotNull ye.c_2<?> completion) {
		return (ye.c_2<Unit>) (ye.c_2) new InitAdsCoroutine(this.callback, completion);
	}

	@Override
	public final Object invoke(Object obj1, Object obj2) {
		return ((InitAdsCoroutine) (Object) create((ai.h0_2)obj1, (ye.c_2)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {

		InitListener this_ = this.callback;
		ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
			
		ue.q_2.b(result);
		try {
			
			Context ctx = com.google.gson.internal.c_2.m();
			Unit unit = null;
			// With no context, MobileAds is never initialised and the fixed context-null message
			// is sent.
			if (ctx != null) {
				MobileAds.initialize(ctx);
				Unit unit2 = Unit.INSTANCE;
				
				String name_m = AdManager.appName;
				
				this_.onInitSuccess();
				unit = unit2;
			}			
			
			if (unit == null) {
				this_.onInitFailed("init error by context is null");
			}
		} catch (Throwable error) {
			String message = error.getMessage();
			this_.onInitFailed(message);
		}
		return Unit.INSTANCE;
	}

}
