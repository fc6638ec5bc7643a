/*
 * Coroutine body that makes binding.imIc2 visible when a binding exists and then starts the
 * AnimatorSet held by hintAnimator. It finishes in a single step without suspending and returns
 * Unit. Any exception thrown while showing the view or starting the animation is caught and
 * dropped, so the coroutine still completes normally. invoke builds a fresh instance through
 * create for each call.
 */
package ui.dialog;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.animation.AnimatorSet;
import android.view.View;

import app.binding.FormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(
        c = "com.obmeren.ms.ui.dialog.BaseStaringDialog$initView$2$6$1$1",
        f = "BaseStaringDialog.kt", l = {}, m="invokeSuspend")
public final class ShowAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StarRatingDialog dialog;

    public ShowAnimationCoroutine(StarRatingDialog dialog, Continuation<? super ShowAnimationCoroutine> completion) {
        // Arity 2 matches the scope and continuation that invoke passes in.
        super(2, (Continuation) completion);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a new instance through create and runs it with Unit as the initial
        // result.
        return ((ShowAnimationCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        StarRatingDialog dialog = this.dialog;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view work runs.
        ResultKt.throwOnFailure($result);

        try {
            FormBinding binding = dialog.binding;
            View view;
            // A null binding or a null imIc2 only skips the visibility change; the animation still
            // starts.
            if (binding != null) {
                view = binding.imIc2;
            } else {
                view = null;
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            AnimatorSet animatorSet = (AnimatorSet) dialog.hintAnimator.getValue();
            animatorSet.start();
        } catch (Exception ignored) {}

        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        // Only the dialog carries over; the value argument is not used.
        Continuation<Unit> coroutine = (Continuation<Unit>) (Continuation) new ShowAnimationCoroutine(this.dialog, (Continuation) completion);
        return coroutine;
    }
}
