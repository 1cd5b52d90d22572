package wallpaper.renderer;

import android.hardware.SensorEvent;

/**
 * A scene that moves with the device tilt (rotation-vector events).
 */
public interface MotionController {
    void updateTilt(SensorEvent event);
}
