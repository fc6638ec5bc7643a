package voice

import android.media.MediaPlayer

/** Starts playback once prepared and hands the duration in seconds to onPrepared. */
class VoicePreparedListener(
    private val player: VoicePlayer,
    private val onPrepared: (Number) -> Unit
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        player.mediaPlayer.start()
        onPrepared(mp.duration / 1000)
    }
}
