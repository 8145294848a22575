/*
 * Receives a shown ad's reward, show, close and show-failure events.
 */
package ads4;

public interface AdCallback {

    void onRewardEarned();
    void onAdShowed();
    void onAdClosed();

    void onAdFailedToShow(String errorMsg);
}
