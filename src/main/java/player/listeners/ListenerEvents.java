/*
 * Offers one static method per Player.Listener callback, taking the listener first and then that
 * callback's own arguments. Every body is empty, so each call returns at once without invoking the
 * listener or reading any argument, and nothing is kept between calls. The class holds no state,
 * so calls from any thread behave the same.
 */
package player.listeners;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class ListenerEvents {

    /**
     * player and events are accepted but unused; null changes nothing since no argument is
     * dereferenced.
     */
    public static void onEvents(
            Player.Listener listener, Player player, Player.Events events) {}

    public static void onAvailableCommandsChanged(
            Player.Listener listener, Player.Commands availableCommands) {}

    /**
     * mediaItem is annotated nullable; reason is a plain int with no range check.
     */
    public static void onMediaItemTransition(
            Player.Listener listener, @Nullable MediaItem mediaItem, int reason) {}

    public static void onMediaMetadataChanged(
            Player.Listener listener, MediaMetadata mediaMetadata) {}

    public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {}

    public static void onPlaybackSuppressionReasonChanged(
            Player.Listener listener, int playbackSuppressionReason) {}

    /**
     * Both PositionInfo values are ignored, so old and new positions are never compared.
     */
    public static void onPositionDiscontinuity(
            Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    public static void onPlayWhenReadyChanged(
            Player.Listener listener, boolean playWhenReady, int reason) {}

    public static void onPlayerError(Player.Listener listener, ExoPlaybackException error) {}

    /**
     * This error is annotated nullable, unlike the parameter of onPlayerError above.
     */
    public static void onPlayerErrorChanged(
            Player.Listener listener, @Nullable ExoPlaybackException error) {}

    public static void onPlaybackParametersChanged(
            Player.Listener listener, PlaybackParameters playbackParameters) {}

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {}

    public static void onRepeatModeChanged(
            Player.Listener listener, int repeatMode) {}

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {}

    public static void onIsLoadingChanged(Player.Listener listener, boolean isLoading) {}

    public static void onIsPlayingChanged(Player.Listener listener, boolean isPlaying) {}

    public static void onTimelineChanged(
            Player.Listener listener, Timeline timeline, int reason) {}

    /**
     * Track groups and selections pass through untouched; no array is read or copied.
     */
    public static void onTracksChanged(
            Player.Listener listener,
            TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {}

    public static void onSeekProcessed(Player.Listener listener) {}

    public static void onVolumeChanged(Player.Listener listener, float volume) {}

    public static void onMetadata(Player.Listener listener, Metadata metadata) {}

    /**
     * cues is a raw List, so any element type compiles and none is inspected.
     */
    public static void onCues(Player.Listener listener, List cues) {}

    public static void onDeviceInfoChanged(
            Player.Listener listener, DeviceInfo deviceInfo) {}

    /**
     * volume and muted are not checked against each other or against any range.
     */
    public static void onDeviceVolumeChanged(
            Player.Listener listener, int volume, boolean muted) {}

    public static void onSurfaceSizeChanged(Player.Listener listener, int width, int height) {}

    /**
     * Like every method above, it discards its argument.
     */
    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {}

}
