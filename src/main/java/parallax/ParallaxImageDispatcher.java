/*
 * Hands a loaded ParallaxImage to four callbacks in a fixed order: the image itself, then every
 * layer's bitmap by index, then the mask bitmap of each layer that has one, and last a
 * load-complete signal. The callbacks are supplied once at construction and reused for every
 * dispatch.
 */
package parallax;

import android.graphics.Bitmap;

import kotlin.Unit;

import app.parallax2.Layer;
import app.parallax2.Mask;
import app.parallax2.ParallaxImage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class ParallaxImageDispatcher {

    private final Function1<ParallaxImage, Unit> onImage;
    private final Function2<Integer, Bitmap, Unit> onLayerBitmap;
    private final Function2<Integer, Bitmap, Unit> onLayerMask;
    private final Function0<Unit> onLoad;

    public ParallaxImageDispatcher(
        Function1<? super ParallaxImage, Unit> onImage,
        Function2<? super Integer, ? super Bitmap, Unit> onLayerBitmap,
        Function2<? super Integer, ? super Bitmap, Unit> onLayerMask,
        Function0<Unit> onLoad
    ) {
        // The casts drop the super-wildcards so the fields can be invoked directly; those bounds
        // already accept ParallaxImage, Integer and Bitmap arguments.
        this.onImage = (Function1<ParallaxImage, Unit>) onImage;
        this.onLayerBitmap = (Function2<Integer, Bitmap, Unit>) onLayerBitmap;
        this.onLayerMask = (Function2<Integer, Bitmap, Unit>) onLayerMask;
        this.onLoad = onLoad;
    }

    public final void dispatch(ParallaxImage parallaxImage) {
        this.onImage.invoke(parallaxImage);

        for (Layer layer : parallaxImage.getLayers()) {
            this.onLayerBitmap.invoke(layer.getIndex(), layer.getBitmap());
        }

        for (Layer layer : parallaxImage.getLayers()) {
            // Layers without a mask are skipped, so the indices passed to the mask callback can be
            // a subset of the bitmap indices.
            Mask mask = layer.getMask();
            if (mask != null) {
                this.onLayerMask.invoke(layer.getIndex(), mask.getBitmap());
            }
        }

        this.onLoad.invoke();
    }

    public final void release() {
    
    }
}
