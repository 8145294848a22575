package volume;

/**
 * Turns a stream volume into a ratio of its maximum, e.g. 5 of 15 gives 0.333.
 */
public class VolumeRatioProvider {
    public float toRatio(int volume, int max) {
        // The cast makes this float division, so the fraction is kept. A max of 0 gives NaN for
        // volume 0 and Infinity otherwise.
        return (float) volume / max;
    }
}
