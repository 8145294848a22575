/*
 * Connects the accelerometer to a GravityView. attach looks up the sensor and adds one ImageView
 * per circle spec from the skin, tagged with shape and density for the engine. start and stop then
 * register and unregister the listener and enable or disable the view. The registered flag keeps
 * each of them from acting twice in a row, and both do nothing until attach has found a
 * SensorManager.
 */
package app.gravity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import com.bralerix.plugin.keyboard.KeyboardSkin;
import com.bralerix.plugin.keyboard.KeyboardSpecs;

import java.util.List;

public class GravitySensorController  {

    private SensorManager sensorManager;
    private Sensor accelerometer;

    private GravityView gravityView;

    private boolean registered;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // X is negated before being passed on, while Y is used as is.
                float x = -event.values[0];
                float y = event.values[1];
                // The reported accuracy, capped at SENSOR_STATUS_ACCURACY_MEDIUM, is passed on as
                // the engine's stillness threshold.
                gravityView.applyTilt(x, y, Math.min(event.accuracy, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM));
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // DO NOTHING
        }
    };

    public void attach(Context context, KeyboardSkin skin, GravityView gravityView) {
        this.gravityView = gravityView;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Every added view starts centred in the GravityView; its body then moves away from there
        // under the engine's random kick and gravity.
        layoutParams.gravity = Gravity.CENTER;
        List<KeyboardSpecs.CircleSpec> circleSpecList = skin.getCircles();
        for (KeyboardSpecs.CircleSpec spec : circleSpecList) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(skin.getDrawable(spec.drawableIndex));
            // GravityEngine.addBody reads these tags to choose a circle or box shape and the
            // fixture density.
            imageView.setTag(R.id.gravity_keyboard_view_circle_tag, spec.circle);
            imageView.setTag(R.id.gravity_keyboard_view_density_tag, spec.density);
            gravityView.addView(imageView, layoutParams);
        }
    }

    public void stop() {
        if (gravityView == null || sensorManager == null || !registered) {
            return;
        }
        gravityView.disable();
        sensorManager.unregisterListener(sensorListener, accelerometer);
        this.registered = false;
    }

    public void start() {
        if (gravityView == null || sensorManager == null || registered) {
            return;
        }
        gravityView.enable();
        sensorManager.registerListener(
                sensorListener,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
        );
        registered = true;
    }

}
