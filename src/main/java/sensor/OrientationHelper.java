/*
 * Turns sensor events into a compass heading and hands it to one listener on the main thread.
 * start registers for the rotation-vector sensor when present, otherwise for both the
 * accelerometer and the magnetometer, and stop unregisters all of them. rotationMatrix and
 * orientation are reused buffers, and the latest gravity and geomagnetic readings are kept between
 * events.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Device heading (azimuth, degrees 0..360, 0 = north) from the rotation-vector sensor, or from the
 * accelerometer and magnetic field when there is none. The listener is called on the main thread.
 */
public class OrientationHelper implements SensorEventListener {

    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }

    private final SensorManager sensorManager;
    /**
     * Used to post the callback to the main thread when a sensor event arrives on another looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OrientationListener listener;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * gravity and geomagnetic stay null until the first reading of each arrives, and both are
     * needed before a heading can be computed.
     */
    private float[] gravity;
    private float[] geomagnetic;

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
            // With a rotation vector available, the two fallback sensors are never registered.
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // If either fallback sensor is missing, nothing is registered and no heading is ever
        // reported.
        if (accelerometer != null && magnetic != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                // The values are cloned so the stored readings stay unchanged when the framework
                // reuses the event's array.
                gravity = event.values.clone();
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values.clone();
            }
            if (gravity == null || geomagnetic == null
                    || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                return;
            }
        }
        SensorManager.getOrientation(rotationMatrix, orientation);
        // getOrientation gives the azimuth in radians from -π to π. Adding 360 before the modulo
        // maps, for example, -90° to 270° and 45° to 45°.
        float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // The listener is read once into a local so the null check and the call see the same
        // object.
        OrientationListener l = listener;
        if (l == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            l.onOrientationChanged(azimuth);
        } else {
            mainHandler.post(() -> l.onOrientationChanged(azimuth));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
