/*
 * Holds layer state: bitmaps by integer index, child layers, an offset pair, and position and size
 * points. The getters return the live objects, so a caller that mutates them changes this layer
 * directly.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.PointF;

import app.parallax2.Layer;
import app.parallax2.Resolution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapLayer extends BaseLayer {
    private final Resolution pivot = new Resolution(0, 0);
    private final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
    private List<Layer> layers = new ArrayList();
    private float[] offset = {0.0f, 0.0f};
    private PointF position = new PointF(0.0f, 0.0f);
    private PointF size = new PointF(0.0f, 0.0f);

    public final void putBitmap(int index, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Writes lock on the map itself, and getBitmaps returns that same map, so readers that
        // lock on it stay in step with putBitmap. Putting a repeated index replaces the earlier
        // bitmap.
        synchronized (bitmaps) {
            bitmaps.put(index, bitmap);
        }
    }

    public final HashMap<Integer, Bitmap> getBitmaps() {
        return bitmaps;
    }

    public final List<Layer> getLayers() {
        return layers;
    }

    public final float[] getOffset() {
        return offset;
    }

    public final PointF getSize() {
        return size;
    }

    public final PointF getPosition() {
        return position;
    }

    public final void setLayers(List<Layer> layers) {
        Intrinsics.checkNotNullParameter(layers, "<set-?>");
        this.layers = layers;
    }

    /**
     * The array is stored by reference, not copied.
     */
    public final void setOffset(float[] offset) {
        Intrinsics.checkNotNullParameter(offset, "<set-?>");
        this.offset = offset;
    }
}
