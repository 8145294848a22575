/*
 * Holds one deprecated static hook that takes an ExoPlayer video renderer listener and input
 * format; its body does no work.
 */
package app.legacy.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventHelper {
    @Deprecated
    public static void reportVideoInputFormat(VideoRendererEventListener listener,
                                              Format format) {

    }
}
