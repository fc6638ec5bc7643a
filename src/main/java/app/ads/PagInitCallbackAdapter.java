/*
 * Adapter from the PAG SDK's init callback to an InitListener: success maps to onInitSuccess, and
 * failure passes on only the message, dropping the numeric code.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.jetbrains.annotations.NotNull;

public final class PagInitCallbackAdapter implements PAGSdk.PAGInitCallback {
    public final InitListener callback;

    public PagInitCallbackAdapter(InitListener initListener) {
        this.callback = initListener;
    }

    @Override
    public final void fail(int code, @NotNull String str) {
        this.callback.onInitFailed(str);
    }

    @Override
    public final void success() {
        this.callback.onInitSuccess();
    }
}
