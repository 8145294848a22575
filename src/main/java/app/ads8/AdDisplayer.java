package app.ads8;

import android.content.Context;

/**
 * Subclasses must implement showAd; notifyShown is an optional no-op hook.
 */
public abstract class AdDisplayer {

    public abstract void showAd(Context context, String slotId,
            boolean isPartner, boolean handleClick);

    public void notifyShown(Context context, String slotId,
            boolean isPartner, boolean notifyShown) {
    }

}
