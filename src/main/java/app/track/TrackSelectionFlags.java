/*
 * Static hooks that take an optional track selection and do nothing, so calling them affects
 * neither the selection nor playback.
 */
package app.track;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

/**
 * No-op hooks for a track selection.
 */
public final class TrackSelectionFlags {

    public static void onPlayWhenReadyChanged(
        @Nullable ExoTrackSelection selection,
        boolean playWhenReady
    ) {
    }

    public static void lockSelection(@Nullable ExoTrackSelection selection) {
    }

    public static void unlockSelection(@Nullable ExoTrackSelection selection) {
    }
}
