package com.live.wallpaper.glitter.wallpaper.misc;

public class ToggleCounter {
    public static boolean flag;
    public static int count;
}
