package app.click;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewClickTest {
    @Test
    public void clickInsideTheOneSecondWindowIsDropped() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        ViewClickKt.setOnFastClickListener(view, v -> clicks.incrementAndGet());

        // Two clicks back to back: the second falls within one second of the first and is dropped.
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());
        Thread.sleep(1050); // the throttle reads the wall clock
        view.performClick();
        assertEquals(2, clicks.get());
    }
}
