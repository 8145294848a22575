/*
 * Mirrors the callbacks of the older Player.EventListener interface as static methods that take
 * the listener first. Each body is empty, so calls return at once without touching the listener or
 * any argument. It adds seek-increment and playlist-metadata callbacks that ListenerEvents lacks,
 * plus deprecated forms marked with @Deprecated.
 */
package player.listeners;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public final class PlayerEventDispatcher {

    /**
     * reason is an int taken as given; playWhenReady is not stored.
     */
    public static void onPlayWhenReadyChanged(
            Player.EventListener listener, boolean playWhenReady, int reason) {}

    public static void onEvents(
        Player.EventListener listener, Player player, Player.Events events) {}

    public static void onPlaybackStateChanged(Player.EventListener listener, int playbackState) {}

    public static void onAvailableCommandsChanged(
            Player.EventListener listener, Player.Commands availableCommands) {}

    /**
     * mediaItem may be null per its annotation; nothing reads it.
     */
    public static void onMediaItemTransition(
            Player.EventListener listener, @Nullable MediaItem mediaItem, int reason) {}

    public static void onIsLoadingChanged(Player.EventListener listener, boolean isLoading) {}

    public static void onRepeatModeChanged(Player.EventListener listener, int repeatMode) {}

    public static void onShuffleModeEnabledChanged(Player.EventListener listener, boolean shuffleModeEnabled) {}

    public static void onIsPlayingChanged(Player.EventListener listener, boolean isPlaying) {}

    public static void onPlaybackParametersChanged(Player.EventListener listener, PlaybackParameters playbackParameters) {}

    /**
     * The long increment is discarded without any sign or range check.
     */
    public static void onSeekBackIncrementChanged(Player.EventListener listener, long seekBackIncrementMs) {}

    public static void onSeekForwardIncrementChanged(Player.EventListener listener, long seekForwardIncrementMs) {}

    /**
     * Unlike the two seek increments above, this limit is an int, not a long.
     */
    public static void onMaxSeekToPreviousPositionChanged(
            Player.EventListener listener, int maxSeekToPreviousPositionMs) {}

    /**
     * Overloaded by the deprecated onPositionDiscontinuity below that takes only a reason; callers
     * pick by argument list.
     */
    public static void onPositionDiscontinuity(
            Player.EventListener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    /**
     * These four deprecated members draw deprecation warnings at call sites but, like the rest, do
     * nothing.
     */
    @Deprecated
    public static void onSeekProcessed(Player.EventListener listener) {}

    @Deprecated
    public static void onLoadingChanged(Player.EventListener listener, boolean isLoading) {}

    /**
     * Combines playWhenReady and playbackState in one call; neither is forwarded.
     */
    @Deprecated
    public static void onPlayerStateChanged(Player.EventListener listener, boolean playWhenReady, int playbackState) {}

    @Deprecated
    public static void onPositionDiscontinuity(Player.EventListener listener, int reason) {}

    public static void onTimelineChanged(Player.EventListener listener, Timeline timeline, int reason) {}

    public static void onTracksChanged(
            Player.EventListener listener,
            TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {}

    public static void onPlayerError(Player.EventListener listener, ExoPlaybackException error) {}

    /**
     * error may be null per its annotation, unlike the parameter of onPlayerError.
     */
    public static void onPlayerErrorChanged(
            Player.EventListener listener, @Nullable ExoPlaybackException error) {}

    public static void onMediaMetadataChanged(Player.EventListener listener, MediaMetadata mediaMetadata) {}

    public static void onPlaylistMetadataChanged(Player.EventListener listener, MediaMetadata mediaMetadata) {}

    /**
     * Takes a raw List, so any element type is accepted and none is read.
     */
    @Deprecated
    public static void onStaticMetadataChanged(Player.EventListener listener, List metadataList) {}
}
