package ads4;

/**
 * Higher-level outcome callbacks for an ad flow.
 */
public interface AdCallback {

    void onReady();
    void onFinished();
    void onAdClosed();

    void onAdFailedToShow(String errorMsg);
}
