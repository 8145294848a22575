package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import kotlin.ExceptionsKt;

public final class Closeables {
    /**
     * A null Closeable is ignored. With no pending throwable, a close failure propagates.
     * Otherwise it goes to addSuppressed together with thrown and is not rethrown.
     */
    public static final void closeSuppressed(Closeable $this$closeSuppressed, Throwable thrown) throws  IllegalAccessException, InvocationTargetException, IOException {
        if ($this$closeSuppressed != null) {
            if (thrown == null) {
                $this$closeSuppressed.close();
            } else {
                try {
                    $this$closeSuppressed.close();
                } catch (Throwable throwable) {
                    ExceptionsKt.addSuppressed(thrown, throwable);
                }
            }
        }
    }
}
