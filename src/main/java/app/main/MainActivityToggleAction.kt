package app.main

import com.obmeren.ms.BaseMainActivity

/**
 * Callback bound to [activity]; the passed value is ignored.
 */
class MainActivityToggleAction(private val activity: BaseMainActivity) : (Boolean) -> Unit {
    /**
     * The value is ignored, so invoking this changes nothing on the activity.
     */
    override fun invoke(value: Boolean) {
    }
}
