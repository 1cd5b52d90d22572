/*
 * Wraps the system rotation-vector sensor. The constructor looks up the sensor and derives a
 * sampling period from the requested rate. start registers this object with the SensorManager and
 * stop unregisters it; each event received in between is passed straight to the ProgressListener.
 * Both are guarded by started, so repeated calls don't register twice.
 */
package com.live.wallpaper.glitter.wallpaper.ui.widget.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Feeds rotation-vector events to a listener at about rate events per second while started.
 */
public class ProgressTracker implements SensorEventListener {

    public interface ProgressListener {
        void onSensorChanged(SensorEvent event);
    }

    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final ProgressListener listener;
    public final int samplingPeriodUs;
    public boolean started;

    public ProgressTracker(Context context, ProgressListener listener, int rate) {
        this.listener = listener;
        // Converts events per second to a period in microseconds; Math.max turns a rate of 0 or
        // below into 1, so there is no division by zero. For example, rate 50 gives 20000 µs and
        // rate 3 gives 333333 after integer division.
        this.samplingPeriodUs = 1000000 / Math.max(1, rate);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // sensor stays null when there is no sensor service or no rotation-vector sensor, and
        // start then does nothing.
        this.sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) : null;
    }

    public void start() {
        if (!started && sensor != null) {
            // started takes the result of registerListener, so a failed registration leaves it
            // false and a later start can try again.
            started = sensorManager.registerListener(this, sensor, samplingPeriodUs);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // listener may be null, and events are then dropped.
        if (listener != null) {
            listener.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
