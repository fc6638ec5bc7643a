/*
 * Coroutine body that starts a Google Mobile Ads native ad load for one ad unit and wires its
 * results to a NativeAdRenderer. It makes video start muted and attaches an AdMobNativeAdListener
 * for click, impression, close and failure events. It also passes the renderer's price text as the
 * rusd extra and fires the request. The load completes later through those listeners; only
 * exceptions raised while building or starting it are reported here.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.camera.core.processing.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NativeAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final NativeAdRenderer listener;
    public final Context context;


    public NativeAdLoader(String str, NativeAdRenderer renderer, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = str;
        this.listener = renderer;
        this.context = context;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NativeAdLoader(this.adUnitId, this.listener, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NativeAdLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        NativeAdRenderer renderer = this.listener;
        String str = this.adUnitId;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // Video starts muted, and the AdChoices placement is handed to the SDK as a raw int.
            NativeAdOptions build = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                    .setStartMuted(true).build()).setAdChoicesPlacement(1).build();
            AdLoader.Builder builder = new AdLoader.Builder(this.context, str);
            // Both callbacks get the same renderer and unit id, so success and failure for this
            // load reach one renderer.
            builder.forNativeAd(new g_2(renderer, str));
            builder.withAdListener(new AdMobNativeAdListener(renderer, str));
            builder.withNativeAdOptions(build);
            String priceText = renderer.priceText;
            Bundle bundle = new Bundle();
            // An empty price text sends no rusd, as in AdUtils.buildRequest; no collapsible keys
            // are added on this path.
            if (priceText.length() > 0) {
                bundle.putString("rusd", priceText);
            }
            AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            // loadAd returns at once, and results come through the two callbacks registered above.
            builder.build().loadAd(request);
        } catch (Throwable e) {
            // Any throwable while building the options, loader or request becomes error -10007 on
            // the renderer, and the coroutine still completes with Unit.
            renderer.onLoadError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
