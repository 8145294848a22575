/*
 * Holds one deprecated static hook that takes an ExoPlayer audio renderer listener and input
 * format; its body does nothing with either.
 */
package app.legacy.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioEventHelper {
    @Deprecated
    public static void reportAudioInputFormat(AudioRendererEventListener listener,
                                              Format format) {

    }
}
