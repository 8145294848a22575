package viewref;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRefTest {
    @Test
    public void referenceDoesNotKeepTheViewAlive() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewRef ref = new ViewRef(view);
        assertSame(view, ref.get());
        // Drops the test's only strong reference.
        view = null;
        // gc is only a request, so it is retried up to 50 times, about 0.5 s.
        for (int i = 0; i < 50 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(ref.get());
    }
}
