package app.bundle;

import com.google.android.exoplayer2.Bundleable;

/**
 * Singleton creator; the private constructor keeps INSTANCE the only object.
 */
public final class SharedBundleCreator implements Bundleable.Creator {
    public static final SharedBundleCreator INSTANCE = new SharedBundleCreator();

    private SharedBundleCreator() {
    }
}
