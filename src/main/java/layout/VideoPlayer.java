/*
 * Wraps MediaTextureView so that its playback and listener calls do nothing once the inherited
 * mediaPlayer field is null. onSurfaceTextureDestroyed stops, releases and clears that player
 * before delegating. After the surface is gone, every guarded method returns early and isPlaying
 * reports false instead of reaching the released player.
 */
package layout;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

import androidx.annotation.Nullable;

import videoview.MediaTextureView;

public class VideoPlayer extends MediaTextureView {

    public VideoPlayer(Context context) {
        super(context);
    }

    /**
     * May return null, for example after the surface texture has been destroyed.
     */
    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null)
            return false;
        return super.isPlaying();
    }

    @Override
    public void setOnPreparedListener(@Nullable final MediaPlayer.OnPreparedListener onPreparedListener) throws IllegalStateException {
        // With no player, the listener is discarded and never handed to the superclass.
        if (mediaPlayer == null)
            return;
        super.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void start() {
        if (mediaPlayer == null)
            return;
        super.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer == null)
            return;
        super.pause();
    }

    @Override
    public void stop() {
        if (mediaPlayer == null)
            return;
        super.stop();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // The field is cleared before the superclass callback runs, so the guards above see no
            // player from here on.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return super.onSurfaceTextureDestroyed(surfaceTexture);
    }

    @Override
    public void setOnCompletionListener(@Nullable final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null)
            return;
        super.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(@Nullable final MediaPlayer.OnErrorListener onErrorListener) {
        if (mediaPlayer == null)
            return;
        super.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnInfoListener(@Nullable final MediaPlayer.OnInfoListener onInfoListener) {
        if (mediaPlayer == null)
            return;
        super.setOnInfoListener(onInfoListener);
    }
}
