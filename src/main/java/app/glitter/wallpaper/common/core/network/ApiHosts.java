package app.glitter.wallpaper.common.core.network;

/**
 * Base URLs of the two API hosts. Each is a system property, read at the call site, with the
 * address the app was written for as its default; runs and tests point them at a local server.
 */
public class ApiHosts {
    public static final String CATALOGUE_PROPERTY = "glitter.api.catalogue";
    public static final String GIFT_PROPERTY = "glitter.api.gift";

    /** Host of the wallpaper lists (getGroupWallPapers, getGroup4D, getGroupLives). */
    public static String catalogue() {
        return System.getProperty(CATALOGUE_PROPERTY, "https://m1.api.example");
    }

    /** Host of the daily gift list (getDailyWallpapers). */
    public static String gift() {
        return System.getProperty(GIFT_PROPERTY, "http://api.gift-server.example");
    }
}
