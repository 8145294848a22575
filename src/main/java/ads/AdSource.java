package ads;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import adshower.AdShower;
import adloader.AdLoader2;

/**
 * A named provider of ad loaders and showers; the registry matches getName() against
 * AdUnit.getSource().
 */
public interface AdSource {
    String getName();

    AdLoader2 createAd(String oid,
                       AdUnit adUnit,
                       AdUnitListener adUnitListener);

    AdShower createAdLoader(String oid,
                            AdUnit adUnit,
                            AdUnitListener adUnitListener);
}
