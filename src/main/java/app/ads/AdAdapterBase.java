/*
 * Abstract base for ad adapters that carry a fixed integer type. It exposes a suspendable load, a
 * readiness check, setters for three kinds of bid and strategy listeners, and a layer list;
 * subclasses supply all the behaviour.
 */
package app.ads;

import com.mitavio.sdk.api.toponCustom.ToponNotify;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public abstract class AdAdapterBase {
    public final int type;

    public AdAdapterBase(int type) {
        this.type = type;
    }

    /**
     * Kotlin suspend signature: the returned Object is either Unit or the coroutine-suspended
     * marker, and the continuation resumes the caller when loading finishes.
     */
    public abstract Object startLoad(@NotNull Continuation<? super Unit> continuation);

    public abstract boolean isReady();

    public abstract void setToponListener(@NotNull ToponNotify toponNotify);

    public abstract void setToponStrategyListener(@NotNull ToponStrategy1Notify toponStrategy1Notify);

    public abstract void setTradplusBidListener(@NotNull TradplusBidNotify tradplusBidNotify);

    public abstract void setLayers(@NotNull ArrayList layers);
}
