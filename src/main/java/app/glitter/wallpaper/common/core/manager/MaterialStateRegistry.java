package app.glitter.wallpaper.common.core.manager;

import app.glitter.wallpaper.common.core.data.state.FavoriteState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One FavoriteState per material key "materialType_type_uniqid", so a favorite set on one copy of
 * a material shows on every copy. Written from IO threads as well as the main thread.
 */
public class MaterialStateRegistry {
    public final Map<String, FavoriteState> stateMap = new ConcurrentHashMap<>();

    public static class Holder {
        public static final MaterialStateRegistry INSTANCE = new MaterialStateRegistry();
    }
}
