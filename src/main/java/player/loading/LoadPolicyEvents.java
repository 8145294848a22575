package player.loading;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyEvents {

    /**
     * Left empty: the delay value is ignored and the policy is never called.
     */
    public static void applyRetryDelay(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long loadErrorInfo) {
    }
}
