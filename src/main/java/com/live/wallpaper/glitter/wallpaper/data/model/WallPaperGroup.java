/*
 * Abstract view of a wallpaper group: its name, icon, id, position and list of materials of type
 * T.
 */
package com.live.wallpaper.glitter.wallpaper.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public abstract class WallPaperGroup <T extends WallPaperMaterial>{
    public abstract String getGroupName();
    public abstract String getGroupIcon();
    public abstract int getGroupId();
    public abstract int getGroupIndex();
    public abstract List<T> getMaterial();
}
