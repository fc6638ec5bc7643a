/*
 * Repeating task on an AudioPlayer's main-looper handler that feeds its playback position to a
 * callback.
 */
package app.util2;

import com.obmeren.ms.ui.news.VoiceSeekCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressTicker implements Runnable {
    public final AudioPlayer player;
    public final Function1<Integer, Unit> callback;

    // Reports the playback position in seconds, then schedules itself again in one second.
    @Override
    public void run() {
        AudioPlayer player = this.player;
        if (player.mediaPlayer.isPlaying()) {
            int pos = player.mediaPlayer.getCurrentPosition();
            // Milliseconds become whole seconds by integer division, e.g. 2999 ms reports 2.
            callback.invoke(pos / 1000);
        }
        // Rescheduled whether or not playback is running, so a paused player keeps ticking without
        // reporting.
        player.mainHandler.postDelayed(this, 1000);
    }

    public ProgressTicker(AudioPlayer player, VoiceSeekCallback callback) {
        this.player = player;
        this.callback = callback;
    }
}
