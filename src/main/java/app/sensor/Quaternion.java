/*
 * Mutable quaternion stored as x, y, z, w components and starting as identity. It offers an
 * in-place Hamilton product, copy and reset, which the gyroscope integration uses.
 */
package app.sensor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Quaternion {
    public static final Companion Companion = new Companion(null);
    private static final int[] sequentialIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    private static final int[] rowIndices = {0, 1, 2, 4, 5, 6, 8, 9, 10};
    private static final int[] transposeIndices = {0, 3, 6, 1, 4, 7, 3, 5, 8};
    private static final int[] columnIndices = {0, 4, 8, 1, 5, 9, 2, 6, 10};
    private Quaternion parent;
    private boolean isIdentity = true;
    private float[] matrix = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
    private float[] tmp = {0.0F, 0.0F, 0.0F, 0.0F};
    // x, y, z, w
    private float[] components = {0.0F, 0.0F, 0.0F, 1.0F};

    /**
     * Writes this * input into output; a copy of input is used when both are the same object.
     */
    public final void multiply(@org.jetbrains.annotations.NotNull()
    Quaternion input, @org.jetbrains.annotations.NotNull()
    Quaternion output) {
        // If both were the same object, writing result[3] first would overwrite the input's w
        // before the later lines read it, so that case works from tmp instead.
        if (input != output) {
            float[] result = output.components;
            float[] other = input.components;
            float[] own = this.components;
            // Example: this = i (1, 0, 0, 0) and input = j (0, 1, 0, 0) give (0, 0, 1, 0), which
            // is k.
            result[3] = own[3] * other[3] - own[0] * other[0] - own[1] * other[1] - own[2] * other[2];
            result[0] = own[3] * other[0] + own[0] * other[3] + own[1] * other[2] - own[2] * other[1];
            result[1] = own[3] * other[1] + own[1] * other[3] + own[2] * other[0] - own[0] * other[2];
            result[2] = own[3] * other[2] + own[2] * other[3] + own[0] * other[1] - own[1] * other[0];
        } else {
            float[] other = input.components;
            float[] tmp = this.tmp;
            tmp[0] = other[0];
            tmp[1] = other[1];
            tmp[2] = other[2];
            tmp[3] = other[3];
            float[] result = output.components;
            float[] own = this.components;
            result[3] = own[3] * tmp[3] - own[0] * tmp[0] - own[1] * tmp[1] - own[2] * tmp[2];
            result[0] = own[3] * tmp[0] + own[0] * tmp[3] + own[1] * tmp[2] - own[2] * tmp[1];
            result[1] = own[3] * tmp[1] + own[1] * tmp[3] + own[2] * tmp[0] - own[0] * tmp[2];
            result[2] = own[3] * tmp[2] + own[2] * tmp[3] + own[0] * tmp[1] - own[1] * tmp[0];
        }
    }

    /**
     * New arrays replace the old ones, so a components array fetched before reset no longer
     * belongs to this quaternion and does not see the identity values.
     */
    public final void reset() {
        isIdentity = true;
        matrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        tmp = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
        parent = null;
        components = new float[]{0.0F, 0.0F, 0.0F, 1.0F};
    }

    public final void copyFrom(@org.jetbrains.annotations.NotNull()
    Quaternion quaternion) {
        // Copies values rather than the array, so the two quaternions stay independent.
        float[] source = quaternion.components;
        float[] target = this.components;
        target[0] = source[0];
        target[1] = source[1];
        target[2] = source[2];
        target[3] = source[3];
    }

    @org.jetbrains.annotations.NotNull()
    public final float[] getComponents() {
        return components;
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
