package ui.dialog;

import ai.h0_2;

import af.e;
import af.j_2;

import android.animation.AnimatorSet;
import android.view.View;

import app.binding.FormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ue.q_2;
import ye.c_2;
import app.coroutine.a_2;

/**
 * Coroutine body that shows the second icon and starts the dialog's hint animation; create()
 * copies it per launch.
 */
@e(
        c = "com.obmeren.ms.ui.dialog.BaseStaringDialog$initView$2$6$1$1",
        f = "BaseStaringDialog.kt", l = {}, m="invokeSuspend")
public final class ShowAnimationCoroutine extends j_2 implements Function2 {

    public final StarRatingDialog dialog;

    public ShowAnimationCoroutine(StarRatingDialog dialog, c_2<? super ShowAnimationCoroutine> completion) {
        super(2, (c_2) completion);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowAnimationCoroutine) (Object) create((h0_2) scope, (c_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        StarRatingDialog dialog = this.dialog;
        a_2 coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        q_2.b($result);

        // Any Exception here is swallowed, so a failed view update or animator start goes no
        // further.
        try {
            FormBinding binding = dialog.binding;
            View view;
            // The binding may be null; the icon step is then skipped, but the animator still
            // starts.
            if (binding != null) {
                view = binding.iconTwo;
            } else {
                view = null;
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            AnimatorSet animatorSet = (AnimatorSet) dialog.hintAnimator.getValue();
            animatorSet.start();
        } catch (Exception ignored) {}

        // Finishes in a single step; nothing in this body suspends.
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final c_2<Unit> create(Object value, @NotNull c_2<?> completion) {
        // Every call returns a new instance bound to the same dialog and the given completion.
        c_2<Unit> coroutine = (c_2<Unit>) (c_2) new ShowAnimationCoroutine(this.dialog, (c_2) completion);
        return coroutine;
    }
}
