/*
 * Lifecycle contract for cached components: initialize with a context and arguments, later
 * release; ThreadMode picks the thread.
 */
package app.components;

import android.content.Context;
import android.os.Bundle;

public interface Component {
    enum ThreadMode {
        MAIN_THREAD,
        WORK_THREAD
    }

    void initialize(Context context, Bundle arguments);

    void release();
}
