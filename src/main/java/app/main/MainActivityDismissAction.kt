package app.main

import com.obmeren.ms.BaseMainActivity

/**
 * Hides the staring dialog of [activity] when invoked.
 */
class MainActivityDismissAction(private val activity: BaseMainActivity) : () -> Unit {
    /**
     * Passes false, so each call hides the dialog and never shows it.
     */
    override fun invoke() {
        activity.showStaringDialog(false)
    }
}
