/*
 * Base for wallpaper items, with defaults of type 1, material type 0 and zero counts and flags.
 * Its favorite flag lives in a FavoriteState shared through MaterialStateRegistry, so separate
 * objects for the same item see one value.
 */
package com.live.wallpaper.glitter.wallpaper.data.model;

import androidx.annotation.Keep;
import androidx.room.Ignore;

import app.glitter.wallpaper.common.core.data.state.FavoriteState;
import app.glitter.wallpaper.common.core.manager.MaterialStateRegistry;

@Keep
public abstract class WallPaperMaterial {
    public abstract String getUniqid();

    public int getType() {
        return 1;
    }

    public int getIs_new() {
        return 0;
    }

    public int getDownloads() {
        return 0;
    }

    public int getMaterialType() {
        return 0;
    }

    public abstract String getMaterialUrl();

    public abstract String getSmallImg();

    public abstract String getBigImg();

    public abstract String getName();

    public int getIs_hot() {
        return 0;
    }

    /**
     * Kept out of Room's columns and filled on first use by isFavorite or setFavorite.
     */
    @Ignore
    public FavoriteState materialStateHolder;

    /**
     * After the first call the holder is cached, so a later change to uniqid or type does not move
     * it to a new key; material type 0, type 1 and uniqid "abc" give the key "0_1_abc".
     */
    public boolean isFavorite() {
        if (materialStateHolder == null) {
            // shared state per material, keyed by materialType_type_uniqid
            MaterialStateRegistry registry = MaterialStateRegistry.Holder.INSTANCE;
            String key = getMaterialType() + "_" + getType() + "_" + getUniqid();
            FavoriteState state = registry.stateMap.get(key);
            if (state == null) {
                state = new FavoriteState();
                registry.stateMap.put(key, state);
            }
            materialStateHolder = state;
        }
        return materialStateHolder.favorite;
    }

    public void setFavorite(boolean favorite) {
        if (materialStateHolder == null) {
            MaterialStateRegistry registry = MaterialStateRegistry.Holder.INSTANCE;
            String key = getMaterialType() + "_" + getType() + "_" + getUniqid();
            FavoriteState state = registry.stateMap.get(key);
            if (state == null) {
                state = new FavoriteState();
                registry.stateMap.put(key, state);
            }
            materialStateHolder = state;
        }
        materialStateHolder.favorite = favorite;
    }
}
