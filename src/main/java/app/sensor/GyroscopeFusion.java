/*
 * Integrates gyroscope rates into an orientation quaternion and publishes it as the base class's
 * rotation matrix. Each gyroscope event after the first turns the rate and the time since the
 * previous event into a small rotation quaternion. It multiplies that onto the accumulated one and
 * rebuilds the matrix from a copy under the shared lock. reset clears the base matrix, all
 * quaternions and the timestamp, so the next event only primes the clock again.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GyroscopeFusion extends BaseSensorListener {
    public static final GyroscopeCompanion Companion = new GyroscopeCompanion(null);
    /**
     * Converts event timestamps, which are in nanoseconds, to seconds.
     */
    private static final float NS2S = 1.0E-9F;
    /**
     * Zero means no previous event, and it gates the integration step.
     */
    private long lastTimestamp;
    private double angularSpeed;
    private final Quaternion deltaQuaternion = new Quaternion();
    private final Quaternion fusedQuaternion = new Quaternion();
    private final float[] tmpVector = new float[4];
    private final Quaternion tempQuaternion = new Quaternion();
    private final Quaternion orientation = new Quaternion();

    public GyroscopeFusion(@org.jetbrains.annotations.NotNull()
    SensorManager sensorManager) {
        super(sensorManager);
        getSensors().add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
    }

    private final void updateOrientation(Quaternion quaternion) {
        tempQuaternion.copyFrom(quaternion);
        // The fourth component is negated on the copy only, so the accumulated quaternion keeps
        // its own sign.
        tempQuaternion.getComponents()[3] = -tempQuaternion.getComponents()[3];
        // Held while the matrix is written, so fillOrientation in the base class never reads a
        // half-written matrix.
        synchronized (getLock()) {
            SensorManager.getRotationMatrixFromVector(getRotationMatrix(), tempQuaternion.getComponents());
        }
    }

    @Override
    public void reset() {
        super.reset();
        deltaQuaternion.reset();
        fusedQuaternion.reset();
        lastTimestamp = 0L;
        angularSpeed = 0.0;
        ArraysKt.fill(tmpVector, 0.0F, 0, tmpVector.length);
        tempQuaternion.reset();
        orientation.reset();
    }

    @Override
    public void onSensorChanged(@org.jetbrains.annotations.NotNull()
    SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The first event after construction or reset has no interval, so it only records its
            // timestamp.
            if (this.lastTimestamp != 0L) {
                float deltaTime = (sensorEvent.timestamp - this.lastTimestamp) * NS2S;
                float[] values = sensorEvent.values;
                float axisX = values[0];
                float axisY = values[1];
                float axisZ = values[2];
                double magnitude = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
                angularSpeed = magnitude;
                // Normalize the rotation axis whenever there is a rotation
                if (magnitude > 0.0) {
                    axisX /= (float) magnitude;
                    axisY /= (float) magnitude;
                    axisZ /= (float) magnitude;
                }
                // Example: rates (0, 0, 3.14) rad/s over 0.01 s give magnitude 3.14, axis (0, 0,
                // 1), a half angle of about 0.0157 and a delta of about (0, 0, 0.0157, -0.9999).
                // With zero rates the delta is (0, 0, 0, -1).
                double halfAngle = magnitude * deltaTime / 2.0;
                double sin = Math.sin(halfAngle);
                double cos = Math.cos(halfAngle);
                this.deltaQuaternion.getComponents()[0] = (float) (axisX * sin);
                this.deltaQuaternion.getComponents()[1] = (float) (axisY * sin);
                this.deltaQuaternion.getComponents()[2] = (float) (sin * axisZ);
                this.deltaQuaternion.getComponents()[3] = -(float) cos;
                // Input and output are the same object, so multiply works from a copy of the
                // accumulated value; the result is delta times accumulated.
                this.deltaQuaternion.multiply(this.fusedQuaternion, this.fusedQuaternion);
                updateOrientation(this.fusedQuaternion);
            }
            this.lastTimestamp = sensorEvent.timestamp;
        }
    }

    public static final class GyroscopeCompanion {

        private GyroscopeCompanion() {
            super();
        }

        public GyroscopeCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isSupported(@org.jetbrains.annotations.NotNull()
        Context context) {
            Object systemService = context.getSystemService(Context.SENSOR_SERVICE);
            if (systemService != null) {
                // Returns true on the first sensor of gyroscope type, and returns false when there
                // is no sensor service.
                for (Sensor sensor : ((SensorManager) systemService).getSensorList(Sensor.TYPE_ALL)) {
                    if (sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
