package parallax2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.parallax.ParallaxGLView;
import app.parallax.ParallaxRenderer;
import app.parallax2.Layer;
import app.parallax2.Mask;
import app.parallax2.ParallaxImage;
import app.parallax2.Power;
import app.parallax2.Resolution;
import app.sensor.GyroscopeFusion;
import app.sensor.GyroscopeFusionTest;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlParallaxControllerTest.RecordingGLES20.class)
public class GlParallaxControllerTest {
    /** Records the layer matrices and mask shifts that onDrawFrame hands to GL. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 {
        /**
         * Static, so shared across tests; setUp clears both lists.
         */
        static final List<float[]> matrices = new ArrayList<>();
        static final List<float[]> gyros = new ArrayList<>();

        @Implementation
        protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
            // Copied because the caller may reuse the array for the next layer.
            matrices.add(value.clone());
        }

        @Implementation
        protected static void glUniform2fv(int location, int count, FloatBuffer v) {
            gyros.add(v.array().clone());
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Every GL10 call is a no-op returning null. The drawing under test goes through the GLES20
     * shadow.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
    private final Bitmap back = bitmap(), front = bitmap(), middle = bitmap(), mask = bitmap();
    /**
     * Back has zero power and stays fixed. Front moves fully and carries the only mask. Middle
     * moves half in x and a quarter in y.
     */
    private final ParallaxImage image = new ParallaxImage(new Resolution(1080, 1920), "#102030", Arrays.asList(
            new Layer(0, back, new Power(0F, 0F), null),
            new Layer(1, front, new Power(1F, 1F), new Mask(mask, new Power(0.5F, 0.5F))),
            new Layer(2, middle, new Power(0.5F, 0.25F), null)));
    private GyroscopeFusion fusion;
    private ParallaxGLView view;
    private GlParallaxController controller;
    private ParallaxRenderer renderer;

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Before
    public void setUp() {
        RecordingGLES20.matrices.clear();
        RecordingGLES20.gyros.clear();
        // The shadow SensorManager lists no gyroscope until one is added here.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        fusion = new GyroscopeFusion(sensorManager);
        view = new ParallaxGLView(context, null);
        controller = new GlParallaxController(view, fusion, context);
        // the renderer GL would drive: the one set on the view
        renderer = ReflectionHelpers.getField(view, "mRenderer");
        controller.setImage(image);
    }

    @Test
    public void imageReachesRendererAsBitmapsThroughTheDispatcher() {
        assertEquals(image.getLayers(), renderer.getLayers());
        assertSame(back, renderer.getBitmaps().get(0));
        assertSame(front, renderer.getBitmaps().get(1));
        assertSame(middle, renderer.getBitmaps().get(2));
        renderer.onSurfaceChanged(gl, 1080, 1920);
        renderer.onDrawFrame(gl);
        // a draw per layer; the masked layer gets its mask's shift, and the unmasked one drawn
        // after it a zero shift, not the mask's
        assertEquals(3, RecordingGLES20.matrices.size());
        assertEquals(3, RecordingGLES20.gyros.size());
        assertArrayEquals(new float[2], RecordingGLES20.gyros.get(2), 0F);
    }

    @Test
    public void sensorTicksShiftEachLayerByTiltTimesItsPower() throws InterruptedException {
        controller.resume();
        GyroscopeFusionTest.turn(sensorManager, 0.3F, 0.4F, 0F);
        renderer.onSurfaceChanged(gl, 1080, 1920);
        renderer.onDrawFrame(gl);
        // within a second of resuming, ticks go through the low-pass filter, which starts at rest
        assertArrayEquals(new float[]{0F, 0F, 0F}, renderer.getOffset(), 0F);

        // Past the one-second low-pass window after resume.
        Thread.sleep(1100);
        float[] tilt = new float[3];
        fusion.fillOrientation(tilt);
        controller.getSensorState().setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        renderer.onDrawFrame(gl);
        // past that second the tilt itself: outside portrait, pitch drives x and roll drives y
        assertArrayEquals(new float[]{tilt[1], tilt[2]}, renderer.getOffset(), 0F);
        controller.getSensorState().setOrientation(Configuration.ORIENTATION_PORTRAIT);
        RecordingGLES20.matrices.clear();
        renderer.onDrawFrame(gl);
        // portrait: roll drives x, pitch drives y
        float[] offset = {tilt[2], tilt[1]};
        // Guards against a near-zero tilt that would let the shift checks pass trivially.
        assertTrue(Math.abs(offset[0]) > 0.1F && Math.abs(offset[1]) > 0.1F);
        assertArrayEquals(offset, renderer.getOffset(), 0F);

        // Draws come in layer order: back, front, middle.
        float[] fixed = RecordingGLES20.matrices.get(0), full = RecordingGLES20.matrices.get(1), part = RecordingGLES20.matrices.get(2);
        // Slide room per side is (1 - size) / 2 in layer units, scaled by the fixed layer's scale.
        // With size 0.4395 that is 0.2803. The y shift takes the negated offset.
        float dx = offset[0] * (1F - renderer.getSize().x) * 0.5F * fixed[0];
        float dy = -offset[1] * (1F - renderer.getSize().y) * 0.5F * fixed[5];
        // In the column-major matrix, elements 12 and 13 hold the x and y translation. The
        // difference from the fixed layer is the shift.
        assertEquals(dx, full[12] - fixed[12], 1e-5F);
        assertEquals(dy, full[13] - fixed[13], 1e-5F);
        // The middle layer's power is 0.5 in x and 0.25 in y.
        assertEquals(dx * 0.5F, part[12] - fixed[12], 1e-5F);
        assertEquals(dy * 0.25F, part[13] - fixed[13], 1e-5F);
    }

    @Test
    public void resumeStopAndReleaseRunInOrder() {
        controller.resume();
        assertTrue(shadowOf(sensorManager).hasListener(fusion));
        renderer.setOffset(new float[]{0.5F, 0.5F});

        // Stop detaches the sensor and zeroes the offset but keeps the bitmaps.
        controller.stop();
        assertFalse(shadowOf(sensorManager).hasListener(fusion));
        assertArrayEquals(new float[]{0F, 0F}, renderer.getOffset(), 0F);
        assertFalse(back.isRecycled());

        // Release drops and recycles every bitmap, the mask's included.
        controller.release();
        assertTrue(renderer.getBitmaps().isEmpty());
        assertTrue(back.isRecycled() && front.isRecycled() && middle.isRecycled() && mask.isRecycled());
    }

    @Test
    public void surfaceChangedSetsProjectionAndLayerSize() {
        renderer.onSurfaceChanged(gl, 1080, 1920);
        // the quad is the long side times 1.28, so the layer is 1080 / 2457.6 of it
        assertEquals(1080F / 2457.6F, renderer.getSize().x, 1e-5F);
        assertEquals(1080F / 2457.6F, renderer.getSize().y, 1e-5F);
        renderer.onDrawFrame(gl);
        float[] corner = new float[4];
        Matrix.multiplyMV(corner, 0, RecordingGLES20.matrices.get(0), 0, new float[]{1F, 1F, 0F, 1F}, 0);
        // the unshifted quad's corner overflows the screen by the slide margin
        assertEquals(2457.6F / 1080F, corner[0] / corner[3], 1e-4F);
        assertEquals(1.28F, corner[1] / corner[3], 1e-4F);
    }
}
