package com.live.wallpaper.glitter.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.live.wallpaper.glitter.wallpaper.data.model.HomeWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog;

import java.util.HashMap;

import analytics.events.EventLogger;
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;

/**
 * The app's own static helpers. Helpers that have a readable twin (ViewHelper, EventLogger,
 * NetworkClient) are called there; the rest live here.
 */
public final class AppHelper {
    private AppHelper() {
    }

    /**
     * Logs an event named by its category, with the label under the action's key.
     */
    public static void logEvent(Context context, String category, String action, String label) {
        HashMap<String, String> params = new HashMap<>();
        params.put(action, label);
        EventLogger.logEvent(category, params);
    }

    /**
     * Records when the rate prompt was last shown or answered; RateHelper waits from it.
     */
    public static void saveRateTime(Context context) {
        context.getSharedPreferences("rate_times", 0).edit()
                .putLong("rate_time", System.currentTimeMillis()).apply();
    }

    /**
     * Builds the daily-gift prompt for the given gift.
     */
    public static DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder newDailyGiftDialog(Context context,
                                                                                         WallPaperMaterial material) {
        return new DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder(context, material);
    }

    /**
     * Publishes what the home screen now shows as its wallpaper, so the lists rebind.
     */
    public static void publishHomeWallpaper(Activity activity) {
        WallpaperConfigRepository.getInstance().homeWallpaper.setValue(new HomeWallpaper());
    }

    /**
     * Uploads a bitmap as a GL_TEXTURE_2D (linear filters, clamped edges) into usedTexId, or into a
     * new texture when usedTexId is -1; returns the texture id. Needs a current GL context.
     */
    public static int uploadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        int[] textures = new int[1];
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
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
    public static String getPreviewName(WallPaperMaterial material) {
        return material.getName();
    }
}
