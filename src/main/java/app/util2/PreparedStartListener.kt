/*
 * Reports the prepared track's length in whole seconds to onStart, then starts the owner's player.
 */
package app.util2

import android.media.MediaPlayer

class PreparedStartListener(private val owner: AudioPlayer, private val onStart: Function1<Int, Unit>) :
    MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        onStart(mediaPlayer.duration / 1000)
        owner.mediaPlayer.start()
    }
}
