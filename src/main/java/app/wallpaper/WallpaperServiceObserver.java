/*
 * Observes the lock setting's Boolean LiveData and copies each value into the application's
 * enableLockScreen field.
 */
package app.wallpaper;

import androidx.lifecycle.Observer;

import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;

/**
 * Keeps the application's enableLockScreen in step with the lock setting.
 */
public class WallpaperServiceObserver implements Observer<Boolean> {

    public final WallGlitterApplication application;

    public WallpaperServiceObserver(WallGlitterApplication application) {
        this.application = application;
    }

    @Override
    public void onChanged(Boolean enabled) {
        // A null value counts as off, and the explicit check avoids unboxing null.
        application.enableLockScreen = enabled != null && enabled;
    }
}
