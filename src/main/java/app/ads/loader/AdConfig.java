package app.ads.loader;

/**
 * Ad switches read from remote config.
 */
public class AdConfig {

    /**
     * Whether an ad is on for this call: the key holds a rollout percentage (see JsonConfig.isInRollout).
     */
    public static boolean isEnabled(String jsonKey, String key) {
        return JsonConfig.isInRollout(jsonKey, key);
    }
}
