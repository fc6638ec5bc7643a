/*
 * Runnable that launches ShowAnimationCoroutine for its dialog on that dialog's lifecycle scope.
 */
package ui.dialog;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ShowAnimationRunnable implements Runnable {

    public final StarRatingDialog dialog;

    public ShowAnimationRunnable(StarRatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        StarRatingDialog it = this.dialog;
        // The lifecycle scope cancels the coroutine when the dialog's lifecycle is destroyed, and
        // CoroutineStart.DEFAULT schedules it straight away.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(it), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ShowAnimationCoroutine(it, null));
    }
}
