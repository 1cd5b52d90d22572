/*
 * Plain data holder for a layered wallpaper with a clock. It holds a list of per-layer settings,
 * one clock config made of image names and offsets, a clock index, and range and speed values. The
 * androidx @Keep annotation stops code shrinking from removing or renaming the classes and their
 * members, so the field names stay as written. The only logic is the mapping of the xr and yr
 * flags to -1 or 1.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wall4c;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Wall4dConfigNew {

    public WallClockConfig clockConfig;
    /**
     * Defaults to 0; nothing here checks it against any list.
     */
    public int clockIndex;
    /**
     * Null until set; no empty list is created by default.
     */
    public List<LayerConfig> layerConfigs;

    /**
     * range and speed both default to 20 when never set, and nothing here limits their values.
     */
    public int range = 20;
    public int speed = 20;

    @Keep
    public static class LayerConfig {
        public String name;
        public boolean xr;
        public float xs;
        public boolean yr;
        public float ys;

        public String getName() {
            return this.name;
        }

        /**
         * Maps the flag to a sign: true gives -1 and false gives 1. isXr returns the same field as
         * a plain boolean.
         */
        public int getXr() {
            return this.xr ? -1 : 1;
        }

        public float getXs() {
            return this.xs;
        }

        /**
         * The same mapping for the y flag: true gives -1 and false gives 1.
         */
        public int getYr() {
            return this.yr ? -1 : 1;
        }

        public float getYs() {
            return this.ys;
        }

        public boolean isXr() {
            return this.xr;
        }

        public boolean isYr() {
            return this.yr;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setXr(boolean xr) {
            this.xr = xr;
        }

        public void setXs(float xs) {
            this.xs = xs;
        }

        public void setYr(boolean yr) {
            this.yr = yr;
        }

        public void setYs(float ys) {
            this.ys = ys;
        }
    }

    @Keep
    public static class WallClockConfig {
        public String bp_img;
        public float centerY;
        public String fz_img;
        public int fz_offset;
        public String mz_img;
        public int mz_offset;
        public float size;
        public String sz_img;
        public int sz_offset;
        public String zz_img;

        public String getBp_img() {
            return this.bp_img;
        }

        public float getCenterY() {
            return this.centerY;
        }

        public String getFz_img() {
            return this.fz_img;
        }

        public int getFz_offset() {
            return this.fz_offset;
        }

        public String getMz_img() {
            return this.mz_img;
        }

        public int getMz_offset() {
            return this.mz_offset;
        }

        public float getSize() {
            return this.size;
        }

        public String getSz_img() {
            return this.sz_img;
        }

        public int getSz_offset() {
            return this.sz_offset;
        }

        public String getZz_img() {
            return this.zz_img;
        }

        public void setBp_img(String bp_img) {
            this.bp_img = bp_img;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public void setFz_img(String fz_img) {
            this.fz_img = fz_img;
        }

        public void setFz_offset(int fz_offset) {
            this.fz_offset = fz_offset;
        }

        public void setMz_img(String mz_img) {
            this.mz_img = mz_img;
        }

        public void setMz_offset(int mz_offset) {
            this.mz_offset = mz_offset;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public void setSz_img(String sz_img) {
            this.sz_img = sz_img;
        }

        public void setSz_offset(int sz_offset) {
            this.sz_offset = sz_offset;
        }

        public void setZz_img(String zz_img) {
            this.zz_img = zz_img;
        }
    }

    public WallClockConfig getClockConfig() {
        return this.clockConfig;
    }

    public int getClockIndex() {
        return this.clockIndex;
    }

    public List<LayerConfig> getLayerConfigs() {
        return this.layerConfigs;
    }

    public int getRange() {
        return this.range;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setClockConfig(WallClockConfig clockConfig) {
        this.clockConfig = clockConfig;
    }

    public void setClockIndex(int clockIndex) {
        this.clockIndex = clockIndex;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getLayerConfigs.
     */
    public void setLayerConfigs(List<LayerConfig> layerConfigs) {
        this.layerConfigs = layerConfigs;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
