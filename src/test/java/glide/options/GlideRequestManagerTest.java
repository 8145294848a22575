package glide.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestManagerTest {
    @Test
    public void typedRequestsKeepDefaultAndChainedOptions() {
        Context context = RuntimeEnvironment.getApplication();
        // A lifecycle that ignores listeners, so the manager is not tied to any activity.
        Lifecycle lifecycle = new Lifecycle() {
            @Override public void addListener(LifecycleListener listener) { }
            @Override public void removeListener(LifecycleListener listener) { }
        };
        GlideRequestManager manager = new GlideRequestManager(Glide.get(context), lifecycle,
                Collections::emptySet, context);
        manager.setDefaultRequestOptions(new RequestOptions().override(10, 20).priority(Priority.LOW));

        // The chained override replaces the default 10x20, while the default LOW priority is kept.
        GlideRequestBuilder<Bitmap> bitmap = manager.asBitmap().skipMemoryCache(true).override(30, 40);
        assertEquals(30, bitmap.getOverrideWidth());
        assertTrue(bitmap.isSkipMemoryCacheSet());
        assertEquals(Priority.LOW, bitmap.getPriority());

        GlideRequestBuilder<?> drawable = manager.load("http://127.0.0.1/a.png").placeholder(7);
        // With no override of its own, the request keeps the default height of 20.
        assertEquals(20, drawable.getOverrideHeight());
        // A clone keeps the chained placeholder.
        assertEquals(7, drawable.clone().getPlaceholderId());
    }
}
