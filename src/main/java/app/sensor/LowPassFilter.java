/*
 * Exponential smoothing filter whose weight follows the measured sample rate. Each call estimates
 * the average period since the first call and sets alpha to timeConstant over period plus
 * timeConstant. It then blends each new input into the stored output.
 */
package app.sensor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LowPassFilter {
    public static final LowPassFilterCompanion Companion = new LowPassFilterCompanion(null);
    private float samplePeriod;
    private long startTime;
    private int sampleCount;
    private final float timeConstant;
    private final int size;
    private float alpha;
    private long currentTime;
    private final float[] inputValues;
    private final float[] filtered;

    public LowPassFilter(float timeConstant, int size) {
        this.timeConstant = timeConstant;
        this.size = size;
        alpha = 0.9F;
        currentTime = System.nanoTime();
        inputValues = new float[size];
        filtered = new float[size];
    }

    @androidx.annotation.NonNull()
    public final float[] filter(@androidx.annotation.NonNull()
    float[] input) {
        if (this.startTime == 0L) {
            this.startTime = System.nanoTime();
        }
        currentTime = System.nanoTime();
        System.arraycopy(input, 0, inputValues, 0, input.length);
        // Average time between samples since the first one
        samplePeriod = 1.0F / (sampleCount / ((currentTime - this.startTime) * 1e-09F));
        sampleCount++;
        // Example: on the tenth call, 9 earlier samples over 0.18 s give a period of 0.02 s. With
        // timeConstant 0.18, alpha is 0.9, so the output keeps 90% of its old value and takes 10%
        // of the input.
        this.alpha = timeConstant / (samplePeriod + timeConstant);
        // Skip filtering during the first few samples
        if (sampleCount > 5) {
            for (int index = 0; index < size; index++) {
                filtered[index] = filtered[index] * alpha + (1.0F - alpha) * inputValues[index];
            }
        }
        float[] result = new float[3];
        System.arraycopy(filtered, 0, result, 0, filtered.length);
        return result;
    }

    /**
     * Only the timing state is cleared; the filtered values stay, so smoothing after a reset
     * resumes from the last output.
     */
    public final void reset() {
        startTime = 0L;
        currentTime = 0L;
        sampleCount = 0;
        samplePeriod = 0.0F;
        alpha = 0.0F;
    }

    public static final class LowPassFilterCompanion {

        private LowPassFilterCompanion() {
            super();
        }

        public LowPassFilterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
