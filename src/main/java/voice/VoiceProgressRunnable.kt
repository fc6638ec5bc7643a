package voice

/** Every second, while playing, passes the position in seconds to onProgress. */
class VoiceProgressRunnable(
    private val player: VoicePlayer,
    private val onProgress: (Int) -> Unit
) : Runnable {
    override fun run() {
        if (player.mediaPlayer.isPlaying) {
            onProgress(player.mediaPlayer.currentPosition / 1000)
        }
        player.handler.postDelayed(this, 1000L)
    }
}
