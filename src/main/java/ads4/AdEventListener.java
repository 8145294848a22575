package ads4;

/**
 * Lifecycle callbacks for one ad, each keyed by its oid.
 */
public interface AdEventListener {

    void onLoadStarted(String oid);

    void onLoadError(String oid, String errorMsg);

    void onShowFailed(String oid, String errorMsg);

    void onLoaded(String oid);

    void onShowed(String oid);

    void onRewardEarned(String oid);

    void onClosed(String oid);

    /**
     * Empty default bodies that implementers can forward to for events they ignore.
     */
    final class DefaultImpls {
        public static void onLoadStarted(AdEventListener listener, String oid) {
        }

        public static void onLoadError(AdEventListener listener, String oid, String errorMsg) {
        }

        public static void onShowFailed(AdEventListener listener, String oid, String errorMsg) {
        }

        public static void onLoaded(AdEventListener listener, String oid) {
        }

        public static void onShowed(AdEventListener listener, String oid) {
        }

        public static void onRewardEarned(AdEventListener listener, String oid) {
        }

        public static void onClosed(AdEventListener listener, String oid) {
        }
    }
}
