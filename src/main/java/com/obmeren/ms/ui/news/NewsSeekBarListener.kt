/*
 * Acts only when a drag ends, moving the activity's voice player to the bar position.
 */
package com.obmeren.ms.ui.news

import android.widget.SeekBar

/**
 * Dragging the voice bar moves playback; the bar counts seconds.
 */
class NewsSeekBarListener(private val activity: NewsDetailsActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * A progress of 42 seeks to 42000 ms; nothing happens when there is no player or it is not
     * loaded yet.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.voicePlayer?.let { player ->
            if (player.isLoaded) player.mediaPlayer.seekTo(seekBar.progress * 1000)
        }
    }
}
