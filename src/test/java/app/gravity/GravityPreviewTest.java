package app.gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import app.ui.binding.MainKeyboardPreviewFragmentBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

/** The keyboard preview's hearts: jbox2d bodies under gravity, turned by the accelerometer. */
@RunWith(RobolectricTestRunner.class)
public class GravityPreviewTest {
    private SensorManager sensorManager;
    private KeyboardPreviewView preview;
    private GravityView gravityView;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        // With the choreographer paused, frames come only from frames() below, so each test
        // controls how far the world steps.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the layout is inflated, so the preview can find one to
        // listen to.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainKeyboardPreviewFragmentBinding binding = MainKeyboardPreviewFragmentBinding.inflate(activity.getLayoutInflater(), null, false);
        activity.setContentView(binding.getRoot());
        preview = binding.KeyboardContainer;
        // The gravity view is the preview's last child.
        gravityView = (GravityView) preview.getChildAt(preview.getChildCount() - 1);
    }

    /** Draws the preview once per 16 ms, as the display does; each draw steps the world. */
    public static void frames(View view, Canvas canvas, int count) {
        for (int i = 0; i < count; i++) {
            // Advances the clock by one 16 ms frame before each draw, so each draw steps the world
            // by a frame's time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    private void tilt(float... values) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(values).setTimestamp(1).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
    }

    /** Asserts every heart lies in the lower (or upper) half and one touches that edge. */
    private void assertPiledAt(boolean floor) {
        int height = gravityView.getHeight();
        boolean touching = false;
        for (int i = 0; i < gravityView.getChildCount(); i++) {
            View heart = gravityView.getChildAt(i);
            float top = heart.getY(), bottom = top + heart.getHeight();
            // Floor case: each heart's top lies below a quarter of the height and its bottom below
            // half. Ceiling case: the mirror image.
            assertTrue("heart " + i + " at " + top, floor ? top > height / 4f && bottom > height / 2f : bottom < height * 3 / 4f && top < height / 2f);
            // Within 2 px of the edge counts as touching.
            touching |= floor ? bottom >= height - 2 : top <= 2;
        }
        assertTrue(touching);
    }

    @Test
    public void heartsFallToTheFloorAndFollowTheTilt() {
        // The preview holds eight hearts.
        assertEquals(8, gravityView.getChildCount());
        preview.resumePreview();
        // 300 frames of 16 ms is about 4.8 s of simulated time for the hearts to settle.
        frames(gravityView, canvas, 300);
        assertPiledAt(true);

        // held upside down: values[1] points up the screen, so the hearts fall to the top
        tilt(0f, -9.8f, 0f);
        frames(gravityView, canvas, 200);
        assertPiledAt(false);
    }
}
