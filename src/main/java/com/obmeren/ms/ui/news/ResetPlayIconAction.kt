/*
 * Marks the activity's voice playback as finished and puts the play icon back on both the seek bar
 * row and the activity's voice button.
 */
package com.obmeren.ms.ui.news

import app.binding.SeekBarRowBinding
import com.healthapplines.scanner.ai.R

class ResetPlayIconAction(
    private val row: SeekBarRowBinding,
    private val activity: NewsDetailsActivity
) : () -> Unit {
    override fun invoke() {
        activity.voiceFinished = true
        row.iconView.setImageResource(R.drawable.svg_details_play)
        activity.binding.ivVoice.setImageResource(R.drawable.svg_details_play)
    }
}
