/*
 * Defines the saved favorite record. It is a Room row keyed by uniqid, type and materialType, and
 * it is also a WallPaperMaterial, so saved entries can be shown through the same getters as other
 * materials. createInstance builds one from any material by copying the shared fields, and for
 * remote materials it also copies the extra flags and counts. The class is Serializable, and its
 * public fields carry the same names as the table's columns.
 */
package com.live.wallpaper.glitter.wallpaper.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "FavoriteWallpaper", primaryKeys = {"uniqid", "type", "materialType"})
public class FavoriteWallpaper extends WallPaperMaterial implements Serializable {
    // Part of the composite key and NOT NULL in the table, so it defaults to empty rather than
    // null.
    @NonNull
    public String uniqid = "";
    // The defaults 1 and 0 match what WallPaperMaterial's getType and getMaterialType return by
    // default.
    public int type = 1;
    public int materialType = 0;
    public String name;
    public String small_image;
    public String big_image;

    public String data_url;
    public int index;
    // createInstance sets this to the wall-clock time of creation, in milliseconds.
    public long timeMils;
    public int is_hot;

    public int is_lock;
    public int is_hd;
    public int is_new;
    public int downloads;
    public String desc;

    // The key comes from the source's getters; RemoteWallpaperMaterial's getMaterialType returns
    // its type, so a remote item with uniqid "a" and type 2 is stored as ("a", 2, 2). index is
    // never set here and stays 0.
    public static FavoriteWallpaper createInstance(WallPaperMaterial wallPaperMaterial) {
        FavoriteWallpaper favoriteWallpaper = new FavoriteWallpaper();
        favoriteWallpaper.setUniqid(wallPaperMaterial.getUniqid());
        favoriteWallpaper.setType(wallPaperMaterial.getType());
        favoriteWallpaper.setMaterialType(wallPaperMaterial.getMaterialType());
        favoriteWallpaper.setName(wallPaperMaterial.getName());
        favoriteWallpaper.setIs_hot(wallPaperMaterial.getIs_hot());
        favoriteWallpaper.setTimeMils(System.currentTimeMillis());
        // data_url takes the source's material URL rather than its raw data_url: a remote item of
        // type 1 gives its big_image here, and any other type gives its data_url.
        favoriteWallpaper.setData_url(wallPaperMaterial.getMaterialUrl());
        favoriteWallpaper.setBig_image(wallPaperMaterial.getBigImg());
        favoriteWallpaper.setSmall_image(wallPaperMaterial.getSmallImg());
        // For other materials, is_hd, is_lock, is_new and downloads stay 0 and desc stays null.
        if (wallPaperMaterial instanceof RemoteWallpaperMaterial) {
            RemoteWallpaperMaterial material = (RemoteWallpaperMaterial) wallPaperMaterial;
            favoriteWallpaper.setIs_hd(material.getIs_hd());
            favoriteWallpaper.setIs_lock(material.getIs_lock());
            favoriteWallpaper.setIs_new(material.getIs_new());
            favoriteWallpaper.setDesc(material.getDesc());
            favoriteWallpaper.setIs_hot(wallPaperMaterial.getIs_hot());
            favoriteWallpaper.setDownloads(material.getDownloads());
        }
        return favoriteWallpaper;
    }

    @Override
    @NonNull
    public String getUniqid() {
        return uniqid;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    @Override
    public int getDownloads() {
        return downloads;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    // This and getData_url read the same field, so the saved URL comes back unchanged as the
    // material URL, whatever the type.
    @Override
    public String getMaterialUrl() {
        return data_url;
    }

    public String getData_url() {
        return data_url;
    }

    @Override
    public String getSmallImg() {
        return small_image;
    }

    public String getSmall_image() {
        return small_image;
    }

    @Override
    public String getBigImg() {
        return big_image;
    }

    public String getBig_image() {
        return big_image;
    }

    public int getIndex() {
        return index;
    }

    public long getTimeMils() {
        return timeMils;
    }


    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_hd() {
        return is_hd;
    }

    public String getDesc() {
        return desc;
    }

    public void setUniqid(@NonNull String uniqid) {
        this.uniqid = uniqid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimeMils(long timeMils) {
        this.timeMils = timeMils;
    }


    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_hd(int is_hd) {
        this.is_hd = is_hd;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }
}
