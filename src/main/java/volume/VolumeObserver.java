/*
 * Tracks the music stream volume as a ratio from the provider and reports changes to a callback.
 * register reads and reports the current value at once, then listens to all system settings.
 * onChange rereads the ratio and calls back only when it differs from the last one reported.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final VolumeCallback callback;
    private final Context context;
    private float lastVolume;
    private final VolumeRatioProvider volumeRatioProvider;

    public VolumeObserver(Handler handler, Context context, VolumeRatioProvider volumeRatioProvider, VolumeCallback volumeCallback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeRatioProvider = volumeRatioProvider;
        this.callback = volumeCallback;
    }

    private boolean isVolumeChanged(float volume) {
        // Exact float comparison, so any difference, however small, counts as a change.
        return volume != this.lastVolume;
    }

    private float readVolumeRatio() {
        int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return this.volumeRatioProvider.toRatio(streamVolume, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    private void notifyCallback() {
        this.callback.onVolumeChanged(this.lastVolume);
    }

    public void register() {
        this.lastVolume = readVolumeRatio();
        notifyCallback();
        // Passing true also delivers changes for descendant URIs, so unrelated setting changes
        // arrive here and are filtered by the ratio check.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = readVolumeRatio();
        if (isVolumeChanged(volume)) {
            this.lastVolume = volume;
            notifyCallback();
        }
    }
}
