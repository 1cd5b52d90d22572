/*
 * Static helpers for screens: system bar appearance and insets through BarUtils and window flags,
 * event forwarding to EventLogger, a share intent, a gradient-bordered Drawable and a check of the
 * active live wallpaper. setStatusBarColor lays content under the status bar, and fitStatusBar
 * then gives a view room for it; fitNavigationBar does the same at the bottom. The helpers keep no
 * state of their own, while the nested GradientStrokeDrawable rebuilds its rect and gradient on
 * each bounds change.
 */
package app.platform.services.api.internal.helpers;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.Utils;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.wallpaper.AndroidWallpaperService;

import analytics.events.EventLogger;

/**
 * Window, view and sharing helpers used by the screens.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Dark status-bar icons when light is true (for light backgrounds), light icons otherwise.
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    public static void setNavigationBarLightMode(Activity activity, boolean light) {
        BarUtils.setNavBarLightMode(activity, light);
    }

    /**
     * Colours the status bar and lays the content out beneath it; the screen then makes room for
     * it with fitStatusBar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A window with FLAG_TRANSLUCENT_STATUS ignores setStatusBarColor, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint the bar's colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        // The existing visibility flags are ORed in, so a light-icon flag set earlier survives.
        // LAYOUT_FULLSCREEN puts content behind the status bar, and LAYOUT_STABLE keeps the insets
        // steady while bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * A bar layout gets the status bar's height added on top; a plain placeholder view becomes as
     * tall as the status bar.
     */
    public static void fitStatusBar(View view) {
        int height = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Each call adds the height again, so call it once per view. Example: a 56px toolbar with
        // a 24px status bar becomes 80px tall with 24px more top padding.
        if (view instanceof ViewGroup) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
            // Only a fixed height grows, because MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not
            // positive and already adapt to the new padding.
            if (params != null && params.height > 0) {
                params.height += height;
                view.setLayoutParams(params);
            }
        } else if (params != null) {
            // A non-group placeholder's height is replaced, not added to, so repeated calls are
            // harmless here.
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Keeps the view's content above the navigation bar.
     */
    public static void fitNavigationBar(View view) {
        // Same scheme as fitStatusBar but at the bottom: the padding grows by the bar height, and
        // a fixed positive height grows with it.
        int height = BarUtils.getNavBarHeight();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + height);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
    }

    public static void logEvent(String event) {
        EventLogger.logEvent(event);
    }

    /**
     * Offers the app's store page through the system share sheet.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Any failure to start the chooser, such as no activity found, is swallowed, so sharing
        // then does nothing.
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception ignored) {
        }
    }

    /**
     * A rounded frame filled with maskColor and stroked with a gradient from startColor to
     * endColor.
     */
    public static Drawable createGradientStrokeDrawable(int cornerPx, int strokePx, int textColor,
                                                       int startColor, int endColor, int maskColor) {
        // cornerPx and strokePx are used as pixels without conversion.
        return new GradientStrokeDrawable(cornerPx, strokePx, startColor, endColor, maskColor);
    }

    /**
     * The renderer's source type for a material: its wallpaper type (1 glitter, 2 4D, 3 video).
     */
    public static int resolveSourceType(WallPaperMaterial material) {
        return material.getType();
    }

    /**
     * True when the system's current live wallpaper is this app's service.
     */
    public static boolean isLiveWallpaperActive() {
        // getWallpaperInfo is null when a static wallpaper is set. Both the package and the
        // service class name must match for a true result.
        WallpaperInfo info = WallpaperManager.getInstance(Utils.getApp()).getWallpaperInfo();
        return info != null
                && Utils.getApp().getPackageName().equals(info.getPackageName())
                && AndroidWallpaperService.class.getName().equals(info.getServiceName());
    }

    static final class GradientStrokeDrawable extends Drawable {
        final float corner;
        final float stroke;
        final int startColor;
        final int endColor;
        final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF rect = new RectF();

        GradientStrokeDrawable(int corner, int stroke, int startColor, int endColor, int maskColor) {
            this.corner = corner;
            this.stroke = stroke;
            this.startColor = startColor;
            this.endColor = endColor;
            fillPaint.setColor(maskColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(stroke);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // A stroke is centred on its path, so the rect is inset by half its width to keep the
            // whole border inside the bounds. Example: stroke 4 on bounds 0..100 gives rect 2..98,
            // with the outer edge at 0 and 100.
            float half = stroke / 2f;
            rect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
            // The gradient depends on the bounds, so it is rebuilt here. It runs horizontally from
            // the rect's left to its right edge, since both y values are 0, and CLAMP holds the
            // end colours beyond them.
            strokePaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The fill is drawn first so the stroke paints on top of it.
            canvas.drawRoundRect(rect, corner, corner, fillPaint);
            canvas.drawRoundRect(rect, corner, corner, strokePaint);
        }

        @Override
        public void setAlpha(int alpha) {
            fillPaint.setAlpha(alpha);
            strokePaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Rounded corners leave transparent pixels, so the drawable can never report itself
            // opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
