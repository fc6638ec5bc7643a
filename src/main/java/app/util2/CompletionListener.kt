/*
 * Adapts a no-argument callback to MediaPlayer's completion listener, ignoring the player
 * argument.
 */
package app.util2

import android.media.MediaPlayer

class CompletionListener(private val onCompletion: () -> Unit) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {

        onCompletion.invoke()
    }

}
