package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: kotlin's addSuppressed looks up android.os.Build, which only its sandbox can load.
@RunWith(RobolectricTestRunner.class)
public class CloseablesTest {
    /**
     * With a pending throwable the close failure is attached to it as suppressed; without one it
     * is thrown as it is.
     */
    @Test
    public void closeFailureIsSuppressedUnderAPendingThrowable() throws Exception {
        IOException closeFailure = new IOException("close");
        Closeable failing = () -> { throw closeFailure; };
        Exception pending = new IllegalStateException("pending");

        Closeables.closeSuppressed(failing, pending);
        assertArrayEquals(new Throwable[]{closeFailure}, pending.getSuppressed());
        assertThrows(IOException.class, () -> Closeables.closeSuppressed(failing, null));
        // A null closeable is skipped without throwing.
        Closeables.closeSuppressed(null, pending);
    }
}
