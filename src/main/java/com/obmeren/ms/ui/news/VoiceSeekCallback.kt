/*
 * Takes a position in seconds, moves the seek bar to it, and shows the elapsed and total times,
 * each formatted from milliseconds.
 */
package com.obmeren.ms.ui.news

import app.binding.SeekBarRowBinding
import app.util2.DateUtils

/**
 * 更新语音进度条及时间文本
 */
class VoiceSeekCallback(private val row: SeekBarRowBinding) : (Int) -> Unit {
    override fun invoke(count: Int) {
        row.seekBar.progress = count
        row.valueText.text = "${DateUtils.formatDuration(count * 1000L)}/${DateUtils.formatDuration(row.seekBar.max * 1000L)}"
    }
}
