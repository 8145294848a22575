/*
 * Base for sensor listeners that keep a 4x4 rotation matrix, which subclasses update from sensor
 * events and callers read as orientation angles. Subclasses add their sensors to the list in their
 * constructor. register and unregister attach or detach this listener for each sensor at game rate
 * and toggle a flag. fillOrientation takes the shared lock, turns the matrix into three angles
 * through SensorManager.getOrientation and clamps them, so code that writes the matrix must hold
 * the same lock.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;

import java.util.ArrayList;

public abstract class BaseSensorListener implements SensorEventListener {
    private boolean sensorRegistered;
    private final SensorManager sensorManager;
    private final Object lock;
    private ArrayList<Sensor> sensors;
    /**
     * Starts as identity, so orientation read before any sensor update comes out as all zeros.
     */
    private final float[] rotationMatrix;
    private boolean isInitialized;

    public BaseSensorListener(@org.jetbrains.annotations.NotNull()
    SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        lock = new Object();
        sensors = new ArrayList<>();
        rotationMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        resetRotationMatrix();
        isInitialized = true;
    }

    /**
     * Fills the given array with azimuth, pitch and roll while the listener is registered,
     * each value clamped to [-1, 1].
     */
    public final void fillOrientation(@org.jetbrains.annotations.NotNull()
    float[] angles) {
        synchronized (lock) {
            // When the listener is not registered, the array is left exactly as the caller passed
            // it.
            if (sensorRegistered) {
                computeOrientation(angles);
                angles[0] = recalculateOutOfBounds(angles[0]);
                angles[1] = recalculateOutOfBounds(angles[1]);
                angles[2] = recalculateOutOfBounds(angles[2]);
            }
        }
    }

    public void register() {
        for (Sensor sensor : sensors) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        sensorRegistered = true;
    }

    public void unregister() {
        for (Sensor sensor : sensors) {
            sensorManager.unregisterListener(this, sensor);
        }
        sensorRegistered = false;
    }

    // Clamps to [-1, 1] and maps NaN to 0
    private final float recalculateOutOfBounds(float value) {
        if (value < -1.0F) {
            return -1.0F;
        }
        if (value > 1.0F) {
            return 1.0F;
        }
        return Float.isNaN(value) ? 0.0F : value;
    }

    private final void resetRotationMatrix() {
        Matrix.setIdentityM(rotationMatrix, 0);
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    protected final float[] getRotationMatrix() {
        return rotationMatrix;
    }

    @org.jetbrains.annotations.NotNull()
    public final ArrayList<Sensor> getSensors() {
        return sensors;
    }

    /**
     * Lock guarding the rotation matrix.
     */
    @org.jetbrains.annotations.NotNull()
    public final Object getLock() {
        return lock;
    }

    protected void computeOrientation(@org.jetbrains.annotations.NotNull()
    float[] angles) {
        SensorManager.getOrientation(rotationMatrix, angles);
    }

    public void reset() { resetRotationMatrix(); }

    @Override
    public void onAccuracyChanged(@org.jetbrains.annotations.NotNull()
    Sensor sensor, int accuracy) {
    }
}
