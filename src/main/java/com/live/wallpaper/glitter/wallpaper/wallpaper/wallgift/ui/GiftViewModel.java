package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui;

import androidx.lifecycle.ViewModel;

import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;

/**
 * View model of the gift tab: the shared repository (phone-preview state) and the gift timing.
 */
public class GiftViewModel extends ViewModel {

    public final WallpaperConfigRepository appRepository = WallpaperConfigRepository.getInstance();

    public long getNextAvailableTime() {
        return GiftRepository.INSTANCE.getNextAvailableTime();
    }
}
