/*
 * Mutable holder shared between the controller and its renderer. It carries the screen orientation
 * that picks the axis order, the tick callback the controller installs, and an optional listener
 * for the two-value orientation arrays.
 */
package parallax2;

import android.content.res.Configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SensorState {
    /**
     * Portrait selects the index 2, index 1 order in the controller's tick; other values reverse
     * it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Null until the controller constructor sets it.
     */
    private Function0<Unit> onTick;
    /**
     * May stay null, and the controller's tick then emits nothing.
     */
    private Function1<? super float[], Unit> onValuesChanged;

    public SensorState() {
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final Function0<Unit> getOnTick() {
        return this.onTick;
    }

    public final void setOnTick(Function0<Unit> onTick) {
        this.onTick = onTick;
    }

    /**
     * The cast only drops the wildcard, because a function that accepts a supertype of float[] can
     * be given a float[].
     */
    @SuppressWarnings("unchecked")
    public final Function1<float[], Unit> getOnValuesChanged() {
        return (Function1<float[], Unit>) this.onValuesChanged;
    }

    public final void setOnValuesChanged(Function1<? super float[], Unit> onValuesChanged) {
        this.onValuesChanged = onValuesChanged;
    }
}
