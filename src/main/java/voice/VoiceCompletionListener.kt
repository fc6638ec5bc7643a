package voice

import android.media.MediaPlayer

/** Runs onCompletion when the voice has played to its end. */
class VoiceCompletionListener(private val onCompletion: () -> Unit) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        onCompletion()
    }
}
