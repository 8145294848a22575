package parallax;

import android.graphics.Bitmap;

import kotlin.Unit;

import app.parallax2.Layer;
import app.parallax2.Mask;
import app.parallax2.ParallaxImage;

import app.util.function.OneArgFunction;
import app.util.function.TwoArgFunction;

import app.util.function.Supplier;

public final class ParallaxImageDispatcher {

    private final OneArgFunction<ParallaxImage, Unit> onImage;
    private final TwoArgFunction<Integer, Bitmap, Unit> onLayerBitmap;
    private final TwoArgFunction<Integer, Bitmap, Unit> onLayerMask;
    private final Supplier<Unit> onLoad;

    public ParallaxImageDispatcher(
        OneArgFunction<? super ParallaxImage, Unit> onImage,
        TwoArgFunction<? super Integer, ? super Bitmap, Unit> onLayerBitmap,
        TwoArgFunction<? super Integer, ? super Bitmap, Unit> onLayerMask,
        Supplier<Unit> onLoad
    ) {
        // The unchecked casts only narrow the wildcard types for storage; each callback still
        // receives values of the declared types.
        this.onImage = (OneArgFunction<ParallaxImage, Unit>) onImage;
        this.onLayerBitmap = (TwoArgFunction<Integer, Bitmap, Unit>) onLayerBitmap;
        this.onLayerMask = (TwoArgFunction<Integer, Bitmap, Unit>) onLayerMask;
        this.onLoad = onLoad;
    }

    /**
     * Order is fixed: the image first, then every layer bitmap, then masks of layers that have
     * one, then onLoad exactly once.
     */
    public final void dispatch(ParallaxImage parallaxImage) {
        this.onImage.invoke(parallaxImage);

        for (Layer layer : parallaxImage.getLayers()) {
            this.onLayerBitmap.invoke(layer.getIndex(), layer.getBitmap());
        }

        for (Layer layer : parallaxImage.getLayers()) {
            Mask mask = layer.getMask();
            // Layers without a mask produce no mask callback, so onLayerMask may fire fewer times
            // than onLayerBitmap.
            if (mask != null) {
                this.onLayerMask.invoke(layer.getIndex(), mask.getBitmap());
            }
        }

        this.onLoad.get();
    }

    /**
     * Holds no resources of its own, so there is nothing to free.
     */
    public final void release() {
    
    }
}
