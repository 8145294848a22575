/*
 * Contract for supplying a device identifier string from a context.
 */
package analytics;

import android.content.Context;

public interface DeviceIdProvider {
    String getDeviceIdentifier(Context context);
}
