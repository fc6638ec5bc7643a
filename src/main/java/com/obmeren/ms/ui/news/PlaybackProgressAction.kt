/*
 * Callback given an estimated playback duration: it sets the row's icon and the activity's voice
 * icon to the pause image, resets the seek bar to zero with the duration as its max, and writes a
 * "current/total" label.
 */
package com.obmeren.ms.ui.news

import com.healthapplines.scanner.ai.R
import app.binding.SeekBarRowBinding
import app.util2.DateUtils

class PlaybackProgressAction(
    private val binding: SeekBarRowBinding,
    private val activity: NewsDetailsActivity
): (Number) -> Unit {

    override fun invoke(estimatedDuration: Number) {

        val voiceTotalTimeMs = estimatedDuration.toInt()

        val voiceTotalTimeSeconds = voiceTotalTimeMs

        with(binding) {
            iconView.setImageResource(R.drawable.svg_details_pause)
            activity.binding.ivVoice.setImageResource(R.drawable.svg_details_pause)

            seekBar.max = voiceTotalTimeSeconds
            seekBar.progress = 0

            val curValue = DateUtils.formatDuration(0L)
            // The max is multiplied by 1000 before formatting; an estimate of 90 gives
            // formatDuration(0) and formatDuration(90000) in the label.
            val maxValue = DateUtils.formatDuration(seekBar.max * 1000L)
            val time = "$curValue/$maxValue"
            valueText.text = time
        }
    }

}
