package app.sensor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LowPassFilter {
    public static final LowPassFilterCompanion Companion = new LowPassFilterCompanion(null);
    private float sampleRate;
    private long startTime;
    private int sampleCount;
    private final float timeConstant;
    private final int size;
    private float alpha;
    private long currentTime;
    private final float[] inputValues;
    private final float[] filtered;

    /**
     * size sets the length of the filtered arrays; timeConstant is in seconds, like the measured
     * sample period.
     */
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
        if (this.startTime == 0.0F) {
            this.startTime = System.nanoTime();
        }
        currentTime = System.nanoTime();
        // Copies input.length values, so input must not be longer than size.
        System.arraycopy(input, 0, inputValues, 0, input.length);
        int sampleCount = this.sampleCount;
        // Average time between samples since the first one
        float averagePeriod = sampleRate = 1.0F / (sampleCount / ((currentTime - this.startTime) * 1e-09F));
        int newSampleCount = this.sampleCount = sampleCount + 1;
        float timeConstant = this.timeConstant;
        // Larger timeConstant relative to the period means heavier smoothing, e.g. 0.18 and 0.02
        // give alpha 0.9.
        this.alpha = timeConstant / (averagePeriod + timeConstant);
        // Skip filtering during the first few samples
        if (newSampleCount > 5) {
            int size = this.size;
            for (int index = 0; index < size; index++) {
                float[] filtered = this.filtered;
                float previous = filtered[index];
                float alpha = this.alpha;
                filtered[index] = previous * alpha + (1.0F - alpha) * inputValues[index];
            }
        }
        // The result has three slots, so size must be at most 3 or the copy fails.
        float[] result = new float[3];
        float[] filtered = this.filtered;
        System.arraycopy(filtered, 0, result, 0, filtered.length);
        return result;
    }

    /**
     * Filtered values are kept, so output resumes from the last smoothed state.
     */
    public final void reset() {
        startTime = 0L;
        currentTime = 0L;
        sampleCount = 0;
        sampleRate = 0.0F;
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
