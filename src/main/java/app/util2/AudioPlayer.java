/*
 * Holds playback state: a MediaPlayer, a main-looper Handler, an active flag and a ProgressTicker
 * reference.
 */
package app.util2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public final class AudioPlayer {
    public ProgressTicker progressTicker;

    public boolean active;

    @NotNull
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
