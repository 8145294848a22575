package player.loading;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyEvents {

    /**
     * Left empty: the task id is ignored and the policy is never called.
     */
    public static void onLoadTaskConcluded(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long loadTaskId) {
    }
}
