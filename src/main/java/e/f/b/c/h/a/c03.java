package e.f.b.c.h.a;

/**
 * The app's own static helpers, kept under the name its callers use. Helpers that have a readable twin
 * (ViewHelper, EventLogger, NetworkClient) are called there; the rest live here.
 */
public final class c03 {
    private c03() {
    }

    /**
     * Logs an event named by its category, with the label under the action's key.
     */
    public static void S0(android.content.Context context, String category, String action, String label) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put(action, label);
        analytics.events.EventLogger.logEvent(category, params);
    }

    /**
     * Records when the rate prompt was last shown or answered; RateHelper waits from it.
     */
    public static void Z0(android.content.Context context) {
        context.getSharedPreferences("rate_times", 0).edit()
                .putLong("rate_time", System.currentTimeMillis()).apply();
    }

    /**
     * Builds the daily-gift prompt for the given gift.
     */
    public static com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder S(
            android.content.Context context, com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial material) {
        return new com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder(context, material);
    }

    /**
     * Publishes what the home screen now shows as its wallpaper, so the lists rebind.
     */
    public static void a1(android.app.Activity activity) {
        app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository.getInstance().homeWallpaper
                .setValue(new com.live.wallpaper.glitter.wallpaper.data.model.HomeWallpaper());
    }

    /**
     * Uploads a bitmap as a GL_TEXTURE_2D (linear filters, clamped edges) into usedTexId, or into a
     * new texture when usedTexId is -1; returns the texture id. Needs a current GL context.
     */
    public static int I0(android.graphics.Bitmap bitmap, int usedTexId, boolean recycle) {
        int[] textures = new int[1];
        if (usedTexId == -1) {
            android.opengl.GLES20.glGenTextures(1, textures, 0);
            android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, textures[0]);
            android.opengl.GLES20.glTexParameterf(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, android.opengl.GLES20.GL_LINEAR);
            android.opengl.GLES20.glTexParameterf(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, android.opengl.GLES20.GL_LINEAR);
            android.opengl.GLES20.glTexParameterf(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_S, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
            android.opengl.GLES20.glTexParameterf(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_T, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
            android.opengl.GLUtils.texImage2D(android.opengl.GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, usedTexId);
            android.opengl.GLUtils.texSubImage2D(android.opengl.GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = usedTexId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    /**
     * The name a preview shows for a material.
     */
    public static String q0(com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial material) {
        return material.getName();
    }
}
