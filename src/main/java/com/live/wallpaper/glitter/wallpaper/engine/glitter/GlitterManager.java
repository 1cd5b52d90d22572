package com.live.wallpaper.glitter.wallpaper.engine.glitter;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;

/**
 * Keeps the glitter settings: the ones the editor is changing (set by GlitterAdjustView.setMaterial)
 * and the ones last saved, which applying a glitter wallpaper reads (WallpaperConfig.getGlitterSettings).
 * Saved settings live in the "glitter_settings" preferences as JSON, so they outlast the process.
 */
public class GlitterManager {
    private static final String PREFS = "glitter_settings";
    private static final String KEY = "settings";

    private static GlitterManager instance;

    /**
     * The settings object the editor and its preview share.
     */
    public GlitterSettings editing;
    private GlitterSettings saved;
    private final Gson gson = new Gson();

    public static synchronized GlitterManager getInstance() {
        if (instance == null) {
            instance = new GlitterManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores a copy of the settings being edited, so later edits don't change what was saved.
     */
    public void save() {
        if (editing == null) {
            return;
        }
        String json = gson.toJson(editing);
        saved = gson.fromJson(json, GlitterSettings.class);
        prefs().edit().putString(KEY, json).apply();
    }

    /**
     * The settings last saved; defaults when nothing was saved yet.
     */
    public GlitterSettings getSettings() {
        if (saved == null) {
            String json = prefs().getString(KEY, null);
            saved = json != null ? gson.fromJson(json, GlitterSettings.class) : new GlitterSettings();
        }
        return saved;
    }
}
