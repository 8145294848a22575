package adloader;

import android.app.Activity;

import app.ads3.AdUnit;

/**
 * Loads one ad unit for a slot. The outcome reaches the slot's AdUnitListener; getName and getInfo
 * name the request in logs.
 */
public interface AdLoader {
    /**
     * Starts the request; the result arrives later through the slot's AdUnitListener.
     */
    void load(Activity activity);

    String getName();

    AdUnit getInfo();
}
