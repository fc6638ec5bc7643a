/*
 * Runnable that calls the dialog's playAnim, handing it a ShowAnimationRunnable for the same
 * dialog.
 */
package ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ShowViewRunnable implements Runnable {

    public final View view;

    public final StarRatingDialog dialog;

    @Override
    public final void run() {
        StarRatingDialog it = this.dialog;

        int frameCount = 5;
        Runnable endAction = new ShowAnimationRunnable(it);
        // playAnim receives the count 5 and a runnable that launches ShowAnimationCoroutine when
        // it runs.
        it.playAnim(frameCount, endAction);
    }

    public ShowViewRunnable(AppCompatImageView view, StarRatingDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }
}
