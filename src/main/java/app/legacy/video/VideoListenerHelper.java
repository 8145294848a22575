/*
 * Holds one deprecated static hook that receives an ExoPlayer VideoListener with width, height,
 * unapplied rotation in degrees and pixel aspect ratio, then returns without using them.
 */
package app.legacy.video;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListenerHelper {
    @Deprecated
    public static void reportVideoSize(VideoListener listener,
                                       int width,
                                       int height,
                                       int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {

    }
}
