package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches system settings and reports the music stream volume as a ratio, only when that ratio
 * changes.
 */
public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final VolumeCallback callback;
    private final Context context;
    private float lastVolume;
    private final VolumeRatioProvider volumeRatioProvider;

    public VolumeObserver(Handler handler, Context context, VolumeRatioProvider volumeRatioProvider, VolumeCallback volumeCallback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeRatioProvider = volumeRatioProvider;
        this.callback = volumeCallback;
    }

    private boolean isVolumeChanged(float f) {
        return f != this.lastVolume;
    }

    private float readVolumeRatio() {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        int streamVolume = this.audioManager.getStreamVolume(3);
        return this.volumeRatioProvider.toRatio(streamVolume, this.audioManager.getStreamMaxVolume(3));
    }

    private void notifyCallback() {
        this.callback.onVolumeChanged(this.lastVolume);
    }

    public void register() {
        // Reads and reports the current value before registering, so the callback gets a first
        // value even if no setting ever changes.
        this.lastVolume = readVolumeRatio();
        notifyCallback();
        // Any system setting change fires onChange, so the comparison below filters out changes
        // that leave the volume the same.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        float readVolumeRatio = readVolumeRatio();
        // Exact float comparison; the callback runs only when the ratio differs from the last one
        // reported.
        if (isVolumeChanged(readVolumeRatio)) {
            this.lastVolume = readVolumeRatio;
            notifyCallback();
        }
    }
}
