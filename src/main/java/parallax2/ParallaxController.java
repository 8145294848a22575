/*
 * Connects an image dispatcher and an orientation sensor to rendering hooks that subclasses
 * supply. The constructor wraps the four abstract getters in callbacks for a
 * ParallaxImageDispatcher. It also stores in the shared SensorState a tick that reads orientation,
 * orders two axes by screen orientation and passes them to onValuesChanged. Within one second of
 * construction or resume, those values are smoothed by a low-pass filter. setImage feeds the
 * dispatcher, while stop, resume and release drive sensor registration.
 */
package parallax2;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import parallax.ParallaxImageDispatcher;
import app.parallax2.ParallaxImage;
import app.sensor.BaseSensorListener;
import app.sensor.LowPassFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ParallaxController {
    /**
     * 方向设置及传感器回调
     */
    private final SensorState sensorState;

    /**
     * 把图片和bitmap分发给回调
     */
    private final ParallaxImageDispatcher dispatcher;

    /**
     * 提供方向数据
     */
    private final BaseSensorListener orientationProvider;

    /**
     * 低通滤波器，用于平滑方向数据
     */
    private final LowPassFilter filter;

    /**
     * 最近一次恢复的时间
     */
    private long lastResumeTime;

    public ParallaxController(BaseSensorListener orientationProvider) {
        Intrinsics.checkNotNullParameter(orientationProvider, "orientationProvider");
        this.orientationProvider = orientationProvider;

        sensorState = new SensorState();

        // Each wrapper calls its getter at invoke time, not here. Subclass fields such as
        // GlParallaxController's callbacks are assigned only after this constructor returns.
        Function1<ParallaxImage, Unit> onImage = new Function1<ParallaxImage, Unit>() {
            @Override
            public Unit invoke(ParallaxImage it) {
                Intrinsics.checkNotNullParameter(it, "it");

                // A new image clears the provider and filter state before the subclass receives
                // it.
                orientationProvider.reset();
                filter.reset();
                ParallaxController.this.getOnImage().invoke(it);
                return Unit.INSTANCE;
            }
        };

        Function2<Integer, Bitmap, Unit> onLayerBitmap = new Function2<Integer, Bitmap, Unit>() {
            @Override
            public Unit invoke(Integer layerId, Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                ParallaxController.this.getOnLayerBitmap().invoke(layerId, bitmap);
                return Unit.INSTANCE;
            }
        };

        Function2<Integer, Bitmap, Unit> onLayerMask = new Function2<Integer, Bitmap, Unit>() {
            @Override
            public Unit invoke(Integer layerId, Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                ParallaxController.this.getOnLayerMask().invoke(layerId, bitmap);
                return Unit.INSTANCE;
            }
        };

        Function0<Unit> onLoad = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ParallaxController.this.getOnLoad().invoke();
                return Unit.INSTANCE;
            }
        };

        dispatcher = new ParallaxImageDispatcher(onImage, onLayerBitmap, onLayerMask, onLoad);

        filter = new LowPassFilter(0.1F, 2);

        Function0<Unit> onTick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // A fresh zeroed array is used on each tick, so any index that fillOrientation
                // leaves unwritten reads as 0.
                float[] orientation = new float[]{0.0F, 0.0F, 0.0F};//默认参数
                orientationProvider.fillOrientation(orientation);

                float[] orientationZY;
                // Portrait emits index 2 then index 1; any other value emits index 1 then
                // index 2.
                if (sensorState.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                    orientationZY = new float[]{orientation[2], orientation[1]};
                } else {
                    orientationZY = new float[]{orientation[1], orientation[2]};
                }

                // While no listener is set, a tick still reads the sensor but passes nothing on.
                Function1<? super float[], Unit> onValuesChanged = sensorState.getOnValuesChanged();
                // Example: with the last resume at 5000 ms and an initialized provider, a tick at
                // 5800 passes filtered values, while a tick at 6001 passes raw values.
                if (onValuesChanged != null) {
                    //恢复后一秒内且传感器已初始化时，数据先经过滤波再传出
                    onValuesChanged.invoke(System.currentTimeMillis() <= lastResumeTime + 1000 && orientationProvider.isInitialized() ? filter.filter(orientationZY) : orientationZY);
                }
                return Unit.INSTANCE;
            }

        };

        // Nothing in this class invokes onTick. It runs only when a holder of the shared
        // SensorState calls getOnTick().
        sensorState.setOnTick(onTick);

        // Starting the clock here also opens the one-second filter window right after
        // construction.
        lastResumeTime = System.currentTimeMillis();
    }


    protected abstract Function1<ParallaxImage, Unit> getOnImage();

    protected abstract Function2<Integer, Bitmap, Unit> getOnLayerBitmap();

    protected abstract Function2<Integer, Bitmap, Unit> getOnLayerMask();

    protected abstract Function0<Unit> getOnLoad();

    protected final SensorState getSensorState() {
        return sensorState;
    }

    /**
     * Sensors are stopped and cleared before the dispatcher is released.
     */
    public void release() {
        stop();

        dispatcher.release();
    }

    /**
     * Unregistering comes before the reset, so the next resume starts from cleared provider and
     * filter state.
     */
    public void stop() {
        orientationProvider.unregister();
        orientationProvider.reset();
        filter.reset();
    }

    public void resume() {
        // The timestamp is taken before registering, so the first readings fall inside the filter
        // window.
        lastResumeTime = System.currentTimeMillis();
        orientationProvider.register();
    }

    public final void setImage(ParallaxImage parallaxImage) {
        Intrinsics.checkNotNullParameter(parallaxImage, "parallaxImage");
        // The dispatcher delivers the image through the wrapper callbacks built in the
        // constructor.
        dispatcher.dispatch(parallaxImage);
    }
}
