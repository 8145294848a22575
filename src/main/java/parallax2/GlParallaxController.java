/*
 * Binds the sensor-driven parallax controller to a GLSurfaceView. The constructor builds a
 * ParallaxRenderer around the SensorState that the base class already created and installs it on
 * the surface. Four callback fields pass the dispatcher's image, layer bitmaps, layer masks and
 * load signal to the renderer. The base class reaches them only through the overridden getters.
 * Each lifecycle override runs the base step first, then updates the renderer or the surface.
 */
package parallax2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import app.parallax2.ParallaxImage;
import app.parallax.ParallaxRenderer;
import app.sensor.BaseSensorListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GlParallaxController extends ParallaxController {

    /**
     * 显示视差渲染的GL表面
     */
    private final GLSurfaceView glSurfaceView;

    /**
     * 渲染到glSurfaceView的渲染器
     */
    private final ParallaxRenderer glRenderer;

    /**
     * The base class resets the sensor and filter before this runs, so the renderer gets the new
     * image with cleared orientation state.
     */
    private final Function1<ParallaxImage, Unit> onImage = new Function1<ParallaxImage, Unit>() {
        @Override
        public Unit invoke(ParallaxImage parallaxImage) {
            Intrinsics.checkNotNullParameter(parallaxImage, "parallaxImage");
            glRenderer.setParallaxImage(parallaxImage);
            return Unit.INSTANCE;
        }
    };

    /**
     * The layer index is passed through as a boxed Integer. Only the bitmap is checked for null.
     */
    private final Function2<Integer, Bitmap, Unit> onLayerBitmap = new Function2<Integer, Bitmap, Unit>() {
        @Override
        public Unit invoke(Integer index, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            glRenderer.putBitmap(index, bitmap);
            return Unit.INSTANCE;
        }
    };

    /**
     * A layer's mask bitmap is handed to putMaskBitmap.
     */
    private final Function2<Integer, Bitmap, Unit> onLayerMask = new Function2<Integer, Bitmap, Unit>() {
        @Override
        public Unit invoke(Integer index, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            glRenderer.putMaskBitmap(index, bitmap);
            return Unit.INSTANCE;
        }
    };

    /**
     * Runs on the dispatcher's load signal and marks the renderer's textures invalid.
     */
    private final Function0<Unit> onLoad = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            glRenderer.invalidateTextures();
            return Unit.INSTANCE;
        }
    };

    public GlParallaxController(GLSurfaceView glSurfaceView, BaseSensorListener orientationProvider, Context context) {
        super(orientationProvider);
        Intrinsics.checkNotNullParameter(glSurfaceView, "gLSurfaceView");
        Intrinsics.checkNotNullParameter(orientationProvider, "orientationProvider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.glSurfaceView = glSurfaceView;
        // getSensorState() is already set because the base constructor has returned. The renderer
        // holds the same SensorState instance whose onTick the base class installed.
        this.glRenderer = new ParallaxRenderer(context, this.getSensorState());
        //放置渲染器
        this.glSurfaceView.setRenderer(this.glRenderer);
    }

    @Override
    protected Function1<ParallaxImage, Unit> getOnImage() {
        return onImage;
    }

    @Override
    protected Function2<Integer, Bitmap, Unit> getOnLayerBitmap() {
        return onLayerBitmap;
    }

    @Override
    protected Function2<Integer, Bitmap, Unit> getOnLayerMask() {
        return onLayerMask;
    }

    @Override
    protected Function0<Unit> getOnLoad() {
        return onLoad;
    }

    @Override
    public void release() {
        super.release();
        // The base release() stops the sensors and releases the dispatcher before the GL renderer
        // is released.
        glRenderer.release();
    }

    @Override
    public void stop() {
        super.stop();
        // Runs after the base stop has unregistered the sensor. The renderer offset is cleared
        // before the surface pauses.
        glRenderer.resetOffset();
        this.glSurfaceView.onPause();
    }

    @Override
    public void resume() {
        // The base resume restarts the one-second filter window and registers the sensor before
        // the surface resumes.
        super.resume();
        glRenderer.onPause();
        this.glSurfaceView.onResume();
    }
}
