/*
 * Describes one wallpaper item read from JSON through Gson, whose @SerializedName alternates let
 * either of two keys fill name and each image field. It implements WallPaperMaterial by using its
 * single type as both type and material type, and by choosing the image or the data URL from that
 * type. Identity rests on class, type and uniqid only, so two items that share these are equal
 * even when other fields differ.
 */
package com.live.wallpaper.glitter.wallpaper.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public class RemoteWallpaperMaterial extends WallPaperMaterial {
    @SerializedName(value = "data_url")
    public String data_url;
    /**
     * Filled from "small_image", or from "small_image_url" when that key appears instead;
     * big_image and name follow the same pattern.
     */
    @SerializedName(alternate = {"small_image_url"}, value = "small_image")
    public String small_image;
    @SerializedName(alternate = {"big_image_url"}, value = "big_image")
    public String big_image;

    public int id;

    @SerializedName(alternate = {"item_name"}, value = "name")
    public String name;//wallpaper名称
    public String type_name;
    public int is_lock;//是否解锁
    public int is_hd;//是否高清
    public int is_new;//是否最新
    public String country_code;
    public int statue;
    public String group_name;
    public int downloads;
    public String desc;
    /**
     * Defaults to empty so that equals and hashCode do not start from null.
     */
    @NonNull
    public String uniqid = "";
    public int type = 1;
    public int is_hot;

    public String getDesc() {
        return desc;
    }

    @Override
    public int getDownloads() {
        return downloads;
    }

    public int getStatue() {
        return statue;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getData_url() {
        return data_url;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String getBig_image() {
        return big_image;
    }

    @Override
    public String getSmallImg() {
        return getSmall_image();
    }

    @Override
    public String getBigImg() {
        return getBig_image();
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getType_name() {
        return type_name;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_hd() {
        return is_hd;
    }

    @Override
    @NonNull
    public String getUniqid() {
        return uniqid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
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

    public void setUniqid(@NonNull String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Returns type rather than a separate field, so type and material type always agree for this
     * class.
     */
    @Override
    public int getMaterialType() {
        return type;
    }

    @Override
    public String getMaterialUrl() {
        // Type 1 uses big_image as the material URL and every other type uses data_url, so a type
        // 1 item with only data_url set yields null.
        if (type == 1) {
            return big_image;
        } else {
            return data_url;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Requires an exact class match, so a subclass instance is never equal to this one.
        if (o == null || RemoteWallpaperMaterial.class != o.getClass()) return false;
        RemoteWallpaperMaterial obj = (RemoteWallpaperMaterial) o;
        if (this.type != obj.type) return false;
        return uniqid.equals(obj.uniqid);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals checks: uniqid "x" with hash h and type 2 gives
        // 31 * h + 2, and int overflow wraps as usual.
        return 31 * uniqid.hashCode() + type;
    }

    @Override
    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }
}
