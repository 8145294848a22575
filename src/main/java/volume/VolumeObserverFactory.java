/*
 * Wraps the VolumeObserver constructor in an instance method; each call returns a new observer.
 */
package volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    public VolumeObserver create(Handler handler, Context context, VolumeRatioProvider volumeRatioProvider, VolumeCallback volumeCallback) {
        return new VolumeObserver(handler, context, volumeRatioProvider, volumeCallback);
    }
}
