package app.glitter.wallpaper.common.core.data.state;

/**
 * The favorite flag of one material, shared by every material object with the same key
 * (see MaterialStateRegistry).
 */
public class FavoriteState {
    public volatile boolean favorite;
}
