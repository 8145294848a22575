package app.components;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ComponentCacheTest {
    public static class Probe implements Component {
        Bundle arguments;
        boolean released;

        @Override public void initialize(Context context, Bundle arguments) { this.arguments = arguments; }

        @Override public void release() { released = true; }
    }

    @Test
    public void oneComponentPerSpecReleasedTenSecondsAfterCreation() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentSpec spec = new ComponentSpec(Probe.class, Component.ThreadMode.MAIN_THREAD, null);
        Probe probe = ComponentCache.get(context, spec);
        // The same spec always returns the same instance.
        assertSame(probe, ComponentCache.get(context, spec));
        // A spec with null arguments still hands initialize an empty bundle.
        assertEquals(0, probe.arguments.size());

        Bundle arguments = new Bundle();
        arguments.putString("app_key", "k");
        // Different arguments make a different spec, and so a separate component.
        Probe other = ComponentCache.get(context, new ComponentSpec(Probe.class, Component.ThreadMode.MAIN_THREAD, arguments));
        assertNotSame(probe, other);
        assertEquals("k", other.arguments.getString("app_key"));

        // Release comes exactly 10 s after creation, not while an instance is still being
        // returned: at 9 s the component is alive, at 10 s it is released.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(probe.released);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(probe.released);
    }
}
