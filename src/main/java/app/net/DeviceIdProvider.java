/*
 * Returns one device id per install: the static cache first, then the preference store, and
 * otherwise a new random UUID with its dashes removed, which is then stored.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import app.prefs.text.TextPrefsStore;

public class DeviceIdProvider {

    private static String cachedDeviceId = null;

    /**
     * Being synchronized stops two first calls from each generating and storing a different id.
     */
    public synchronized static String getDeviceId(Context context) {
        if(TextUtils.isEmpty(cachedDeviceId)){
            cachedDeviceId = TextPrefsStore.getString(context, "pref_device_id", null);
        }

        if(TextUtils.isEmpty(cachedDeviceId)){
            cachedDeviceId = UUID.randomUUID().toString().replace("-", "");
            TextPrefsStore.putString(context, "pref_device_id", cachedDeviceId);
        }

        return cachedDeviceId;
    }
}
