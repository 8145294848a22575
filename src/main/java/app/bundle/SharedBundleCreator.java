/*
 * Singleton Bundleable.Creator that restores a Bundle as ExoPlayer PlaybackParameters by
 * delegating to PlaybackParameters.CREATOR; the private constructor keeps INSTANCE the only
 * instance.
 */
package app.bundle;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;

public final class SharedBundleCreator implements Bundleable.Creator {
    public static final SharedBundleCreator INSTANCE = new SharedBundleCreator();

    private SharedBundleCreator() {
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return PlaybackParameters.CREATOR.fromBundle(bundle);
    }
}
