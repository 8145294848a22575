package player.listeners;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererSpeedEvents {

    /**
     * Left empty: no speed reaches the renderer and no ExoPlaybackException is ever thrown,
     * despite the declaration.
     */
    public static void setPlaybackSpeed(
            Renderer renderer, float currentPlaybackSpeed, float targetPlaybackSpeed) throws ExoPlaybackException {
    }

}
