/*
 * Four byte settings defaulting to 127 for min, max and mid and 50 for step; copyFrom overwrites
 * all four.
 */
package app.layout;

public class Thresholds {
    public byte min = 127;
    public byte max = 127;
    public byte mid = 127;
    public byte step = 50;

    public void copyFrom(Thresholds thresholds) {
        this.min = thresholds.min;
        this.max = thresholds.max;
        this.mid = thresholds.mid;
        this.step = thresholds.step;
    }
}
