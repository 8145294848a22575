package memory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shadow ActivityManager hands back this MemoryInfo. The figure read back must therefore equal
 * availMem exactly, not a derived amount.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryUtilsTest {
    @Test
    public void availableMemoryIsTheSystemsCurrentFigure() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 123456789L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(123456789L, MemoryUtilsKtKt.getAvailMem(context));
    }
}
