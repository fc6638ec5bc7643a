package voice

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/** Holds the MediaPlayer that reads a news item aloud and the main-thread handler that ticks its progress. */
class VoicePlayer {
    val mediaPlayer: MediaPlayer = MediaPlayer()
    val handler: Handler = Handler(Looper.getMainLooper())
    var progressRunnable: VoiceProgressRunnable? = null
    /** True once the data source was set. */
    var isLoaded: Boolean = false
}
