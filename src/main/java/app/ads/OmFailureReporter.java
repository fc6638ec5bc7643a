/*
 * A Kotlin suspend lambda that reports an OM failure to the owning worker's loader's ad source.
 * invokeSuspend builds an AdError2 from the stored code and message and passes it to onAdClick
 * with LoadResult.OM_FAILED and the stored AdInfo. create copies the four captured values into a
 * fresh instance for the coroutine machinery, and run executes the body directly.
 */
package app.ads;

import app.ads2.AdListener2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ads.AdInfo;
import app.ads.AdError2;
import app.ads.LoadResult;
import org.jetbrains.annotations.NotNull;

public final class OmFailureReporter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AdInfo adInfo;
   public final int errorCode;
   public final String errorMessage;
   public final BidAdWorker owner;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((OmFailureReporter) (Object) this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      // A failed resume result is rethrown here, before anything is reported.
      ResultKt.throwOnFailure(result);
      AdListener2 listener = owner.loader.adSource;
      // When no ad source is set, nothing is reported and the lambda still completes with Unit.
      if (listener != null) {
         LoadResult loadResult = LoadResult.OM_FAILED;
         AdError2 err = new AdError2(errorCode, errorMessage);
         listener.onAdClick(loadResult, adInfo, err);
      }

      return Unit.INSTANCE;
   }

   public OmFailureReporter(BidAdWorker owner, AdInfo adInfo, int counter, String errorMessage, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.adInfo = adInfo;
      // The counter argument is what is reported as the error code.
      this.errorCode = counter;
      this.errorMessage = errorMessage;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      return (Continuation)(new OmFailureReporter(owner, adInfo, errorCode, errorMessage, completion));
   }

   /** Run at once by BidResultListener, on the dispatcher it launched on. */
   public OmFailureReporter(BidAdWorker owner, AdInfo adInfo, int counter, String errorMessage) {
      this(owner, adInfo, counter, errorMessage, null);
   }

   public final void run() {
      invokeSuspend(Unit.INSTANCE);
   }
}
