package app.listeners;

/**
 * Marker for the listener of WallpaperSettingChooserDialog.Builder; the dialog works with the
 * WallpaperDetailCallback behind it.
 */
public interface WallpaperChooserListener {
}
