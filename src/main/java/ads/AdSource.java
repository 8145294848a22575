/*
 * Describes an ad provider by a name and two factories that build a loader and a shower for a
 * given oid, ad unit and listener.
 */
package ads;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import adshower.AdShower;
import adloader.AdLoader;

public interface AdSource {
    String getName();

    AdLoader createAdLoader(String oid,
                       AdUnit adUnit,
                       AdUnitListener adUnitListener);

    AdShower createAdShower(String oid,
                            AdUnit adUnit,
                            AdUnitListener adUnitListener);
}
