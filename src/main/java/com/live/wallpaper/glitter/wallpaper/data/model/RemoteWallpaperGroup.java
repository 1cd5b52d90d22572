/*
 * Holds one group of wallpaper items with its name, icon, id, position and material list, exposed
 * through WallPaperGroup's getters. @Keep keeps these fields and names intact under code
 * shrinking.
 */
package com.live.wallpaper.glitter.wallpaper.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RemoteWallpaperGroup extends WallPaperGroup<RemoteWallpaperMaterial> {
    public String name;
    public String icon;
    public int id;
    public int index;
    public List<RemoteWallpaperMaterial> material;

    @Override
    public String getGroupName() {
        return name;
    }

    @Override
    public String getGroupIcon() {
        return icon;
    }

    @Override
    public int getGroupId() {
        return id;
    }

    @Override
    public int getGroupIndex() {
        return index;
    }

    @Override
    public List<RemoteWallpaperMaterial> getMaterial() {
        // Returns the stored list itself, not a copy, and it is null until set.
        return material;
    }

    /**
     * Reads the same field as getGroupIndex.
     */
    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaterial(List<RemoteWallpaperMaterial> material) {
        this.material = material;
    }
}
