package app.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GyroscopeFusionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    /** Sends 51 gyroscope events 20 ms apart: one second of turning at the given rad/s. */
    public static void turn(SensorManager sensorManager, float... radPerSecond) {
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        for (int i = 0; i <= 50; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(gyroscope).setValues(radPerSecond).setTimestamp(1_000_000_000L + i * 20_000_000L).build());
        }
    }

    @Test
    public void gyroscopeEventsBecomeClampedAnglesAndResetClearsThem() {
        // Support depends on a gyroscope being present, so it reads false until one is added to
        // the shadow sensor manager.
        assertFalse(GyroscopeFusion.Companion.isSupported(context));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        assertTrue(GyroscopeFusion.Companion.isSupported(context));
        GyroscopeFusion fusion = new GyroscopeFusion(sensorManager);
        fusion.register();
        float[] angles = new float[3];

        turn(sensorManager, 0.5F, 0F, 0F);
        fusion.fillOrientation(angles);
        // Turning about x shows up in slot 1 with its sign flipped: 0.5 rad/s for one second gives
        // -0.5.
        assertArrayEquals(new float[]{0F, -0.5F, 0F}, angles, 1e-4F);

        // a slow turn counts in full too
        fusion.reset();
        turn(sensorManager, 0.05F, 0F, 0F);
        fusion.fillOrientation(angles);
        assertArrayEquals(new float[]{0F, -0.05F, 0F}, angles, 1e-5F);

        fusion.reset();
        turn(sensorManager, 0F, 0F, 3F);
        fusion.fillOrientation(angles);
        // three radians of azimuth come out clamped to -1
        assertArrayEquals(new float[]{-1F, 0F, 0F}, angles, 1e-4F);

        fusion.reset();
        fusion.fillOrientation(angles);
        // Reset clears every slot exactly, not just close to zero.
        assertArrayEquals(new float[]{0F, 0F, 0F}, angles, 0F);

        turn(sensorManager, 0F, 0.5F, 0F);
        fusion.unregister();
        assertFalse(shadowOf(sensorManager).hasListener(fusion));
        // Marker value: after unregister, fillOrientation must leave at least slot 2 of the
        // caller's array untouched.
        angles[2] = 7F;
        fusion.fillOrientation(angles);
        assertEquals(7F, angles[2], 0F);
    }

    @Test
    public void lowPassFilterSmoothsAStep() throws InterruptedException {
        LowPassFilter filter = new LowPassFilter(0.1F, 2);
        float previous = 0F;
        for (int sample = 1; sample <= 9; sample++) {
            // Calls are at least 10 ms of wall time apart, and the zero-then-rising counts below
            // assume that spacing.
            Thread.sleep(10);
            float[] out = filter.filter(new float[]{1F, -1F});
            // The output has one slot more than the input, and slot 1 mirrors slot 0 because the
            // inputs are 1 and -1.
            assertEquals(3, out.length);
            assertEquals(-out[0], out[1], 1e-6F);
            // The first five calls give exactly zero; from the sixth the output climbs, staying
            // below the input of 1.
            if (sample <= 5) {
                assertEquals(0F, out[0], 0F);
            } else {
                assertTrue("sample " + sample + ": " + out[0], out[0] > previous && out[0] < 1F);
            }
            previous = out[0];
        }
        filter.reset();
        // filtered values are kept across a reset
        assertEquals(previous, filter.filter(new float[]{0F, 0F})[0], 0F);
    }
}
