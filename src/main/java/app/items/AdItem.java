package app.items;

import app.ads2.ViewAd;

/**
 * An ad row holding a loaded view ad.
 */
public final class AdItem implements ListItem {
    private final ViewAd ad;

    public AdItem(ViewAd ad) {
        this.ad = ad;
    }

    public ViewAd getAd() {
        return ad;
    }
}
