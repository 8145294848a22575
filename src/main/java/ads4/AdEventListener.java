/*
 * Listener for an ad's lifecycle, with each event keyed by its oid string: load start, load
 * success or error, show or show failure, reward and close. Every method has a default that
 * forwards to a matching static no-op in DefaultImpls, so implementers override only the events
 * they need.
 */
package ads4;

public interface AdEventListener {

    default void onLoadStarted(String oid) {
        DefaultImpls.onLoadStarted(this, oid);
    }

    default void onLoadError(String oid, String errorMsg) {
        DefaultImpls.onLoadError(this, oid, errorMsg);
    }

    default void onShowFailed(String oid, String errorMsg) {
        DefaultImpls.onShowFailed(this, oid, errorMsg);
    }

    default void onLoaded(String oid) {
        DefaultImpls.onLoaded(this, oid);
    }

    default void onShowed(String oid) {
        DefaultImpls.onShowed(this, oid);
    }

    default void onRewardEarned(String oid) {
        DefaultImpls.onRewardEarned(this, oid);
    }

    default void onClosed(String oid) {
        DefaultImpls.onClosed(this, oid);
    }

    /**
     * Static bodies behind the defaults; each is empty and ignores its listener and arguments, so
     * an event that is not overridden does nothing.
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
