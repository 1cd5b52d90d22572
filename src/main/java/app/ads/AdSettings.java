/*
 * Process-wide mutable ad settings: an on switch plus a width and height.
 */
package app.ads;

public class AdSettings {
    public static boolean enabled = true;
    public static int width = 624;
    public static int height = 408;
}
