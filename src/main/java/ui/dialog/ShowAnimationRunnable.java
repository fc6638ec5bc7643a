package ui.dialog;

import ai.g_2;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ShowAnimationRunnable implements Runnable {

    public final StarRatingDialog dialog;

    public ShowAnimationRunnable(StarRatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        StarRatingDialog it = this.dialog;
        // A fresh ShowAnimationCoroutine is built for every run, tied to the dialog's lifecycle
        // scope.
        g_2.d(
                LifecycleOwnerKt.getLifecycleScope(it),
                null,
                new ShowAnimationCoroutine(it, null),
                3);
    }
}
