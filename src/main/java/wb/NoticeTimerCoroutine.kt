/*
 * Runs a per-second countdown from the activity's maxRetries, updating the label, then opens
 * language selection.
 */
package wb

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.guide.NoticeConfirmActivity
import kotlinx.coroutines.delay
import app.binding.BoldLabelBinding2

suspend fun NoticeTimerCoroutine(activity: NoticeConfirmActivity, binding: BoldLabelBinding2){
    for (i in activity.maxRetries downTo 1) {
        binding.tvValue.text = String.format(activity.getString(R.string.AllowNotice_Content2) + " (%ss)", i.toString())
        delay(1000)
        // The loop range is fixed at the start, so this decrement only mirrors the countdown on
        // the activity; 3 shows 3s, 2s, 1s.
        activity.maxRetries--
    }
    activity.navigateToLangSelect()
}
