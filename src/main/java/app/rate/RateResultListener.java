/*
 * Called with true only on the five-star rating path.
 */
package app.rate;

public interface RateResultListener {
    void onRateResult(boolean rated);
}
