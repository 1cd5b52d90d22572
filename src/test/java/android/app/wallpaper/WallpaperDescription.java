// Test-host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager declares members typed
// android.app.wallpaper.WallpaperDescription, a class that first ships with SDK 36, so under the
// SDK 35 runtime WallpaperManager can't even load (NoClassDefFoundError; robolectric issue 11520).
// This empty class only lets those shadow members resolve; nothing here uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
