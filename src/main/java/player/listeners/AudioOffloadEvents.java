/*
 * notifyAudioOffload has an empty body: it ignores the flag and never calls the listener.
 */
package player.listeners;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadEvents {

    public static void notifyAudioOffload(
            ExoPlayer.AudioOffloadListener audioOffloadListener, boolean offloadEnabled) {
    }

}
