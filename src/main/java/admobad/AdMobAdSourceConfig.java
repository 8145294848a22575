package admobad;

import java.util.Map;

import app.util.function.FiveArgFunction;
import nativead.AdViewStyle;

/**
 * The AdMob source's settings: the native ad style of each oid and the callback of paid events.
 */
public final class AdMobAdSourceConfig {
    private final Map<String, ? extends AdViewStyle> styles;
    private final FiveArgFunction paidEventListener;

    /**
     * Both values are stored as given. A null paid-event listener makes AdMobAdSource leave
     * PaidEventLogger's callback unchanged.
     */
    public AdMobAdSourceConfig(Map<String, ? extends AdViewStyle> styles, FiveArgFunction paidEventListener) {
        this.styles = styles;
        this.paidEventListener = paidEventListener;
    }

    public Map<String, ? extends AdViewStyle> getStyles() {
        return styles;
    }

    public FiveArgFunction getPaidEventListener() {
        return paidEventListener;
    }
}
