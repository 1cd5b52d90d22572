/*
 * Gson-bound model of one daily gift wallpaper that also fills the WallPaperMaterial contract.
 * Each JSON key binds to a public field through @SerializedName, and @Keep holds the class through
 * code shrinking so those reflective bindings still resolve. The overrides derive the shared
 * material view from the raw fields: the URL and big image come from daily_image or daily_4data
 * depending on type, the small image comes from daily_img, and the material type is fixed at -2.
 * Equality and hashing both use id, type and uniqid.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;

@Keep
public class WallpaperDailyGift extends WallPaperMaterial {
    @SerializedName("id")          public int    id;
    @SerializedName("name")        public String name;
    @SerializedName("desc")        public String desc;
    @SerializedName("daily_image") public String daily_image;
    @SerializedName("daily_img")   public String daily_img;
    @SerializedName("daily_4data") public String daily_4data;
    @SerializedName("like")        public int    like;
    @SerializedName("type")        public int    type;
    /**
     * Only this field has a Java name that differs from its key: the JSON key data_size lands in
     * dataSize.
     */
    @SerializedName("data_size")   public int    dataSize;
    @SerializedName("statue")      public int    statue;
    @SerializedName("uniqid")      public String uniqid;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public String getDaily_4data() {
        return daily_4data;
    }

    public void setDaily_4data(String daily_4data) {
        this.daily_4data = daily_4data;
    }

    public String getDaily_img() {
        return daily_img;
    }

    public void setDaily_img(String daily_img) {
        this.daily_img = daily_img;
    }

    public String getDaily_image() {
        return daily_image;
    }

    public void setDaily_image(String daily_image) {
        this.daily_image = daily_image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class rather than instanceof, so an instance of any subclass never
        // equals a WallpaperDailyGift.
        if (o == null || WallpaperDailyGift.class != o.getClass()) {
            return false;
        }
        WallpaperDailyGift gift = (WallpaperDailyGift) o;
        if (id != gift.id) {
            return false;
        }
        if (type != gift.type) {
            return false;
        }
        return uniqid.equals(gift.uniqid);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal gifts hash alike; for id 1,
        // type 2 and a uniqid hash of h, the result is (31 + h) * 31 + 2.
        int result = id;
        result = 31 * result + uniqid.hashCode();
        result = 31 * result + type;
        return result;
    }
    
    @Override
    public String getMaterialUrl() {
        // Type 1 yields daily_image; every other type, such as 0 or 2, yields daily_4data.
        return this.type != 1 ? this.daily_4data : this.daily_image;
    }

    @Override
    public int getMaterialType() {
        // The same -2 that the gift screens pass as the first argument to
        // WallpaperDetailActivity.start.
        return -2;
    }

    @Override
    public String getSmallImg() {
        return this.daily_img;
    }

    @Override
    public String getBigImg() {
        return this.daily_image;
    }

}
