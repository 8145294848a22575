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
    public static final void closeSuppressed(Closeable closeable, Throwable thrown) throws  IllegalAccessException, InvocationTargetException, IOException {
        if (closeable != null) {
            if (thrown == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable throwable) {
                    ExceptionsKt.addSuppressed(thrown, throwable);
                }
            }
        }
    }
}
