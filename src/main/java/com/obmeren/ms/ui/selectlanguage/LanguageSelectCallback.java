/*
 * Adapts a Kotlin no-argument function to AdListener2, running it once for each onFinish or
 * onClose call, so either callback triggers the same action.
 */
package com.obmeren.ms.ui.selectlanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.obmeren.ms.ad.AdListener2;

public final class LanguageSelectCallback extends AdListener2 {
    public final Function0<Unit> callback;

    public LanguageSelectCallback(Function0<Unit> callback) { this.callback = callback; }

    @Override
    public final void onFinish() { callback.invoke(); }

    @Override
    public final void onClose() { callback.invoke(); }
}
