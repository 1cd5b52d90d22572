/*
 * Reads Firebase Remote Config values as JSON objects and caches each parsed object by key. From
 * these it answers integer, disable-flag and percentage-rollout questions. getIntConfig,
 * isDisabledFor and isInRollout all go through getJsonConfig, so once a key parses to an object,
 * later reads reuse that object while it stays in the cache.
 */
package app.ads.loader;

import com.alibaba.fastjson.JSONObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

//通用获取远程数据类
public class JsonConfig {

    //通用缓存map
    public static final Map<String, JSONObject>
            cache = new HashMap<>();

    public static  synchronized JSONObject getJsonConfig(String key) {
        JSONObject value = cache.get(key);
        // A null result is stored as null, which get treats as absent, so the key is fetched and
        // parsed again on the next call. Malformed JSON throws from parseObject and is not caught
        // here.
        if (value == null) {
            String s = fetchRemoteJson(key);
            value = JSON.parseObject(s);
            cache.put(key, value);
        }
        return value;
    }

    public static synchronized String  fetchRemoteJson(String key) {
        String json = null;
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            json = remoteConfig.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Only all-digit values parse: "12" gives 12, while "-1", "1.5", a missing key or a missing
     * object give 0. A digit string larger than Integer.MAX_VALUE passes the regex, but parseInt
     * then throws.
     */
    public static int getIntConfig(String jsonkey, String key) {
        JSONObject jsonObject = getJsonConfig(jsonkey);
        if (jsonObject != null) {
            String value = jsonObject.getString(key);
            if (value != null && value.length() > 0 && value.matches("^\\d+$")) {
                return Integer.parseInt(value);
            }
        }
        return 0;
    }

    /**
     * Returns true when the value is exactly "n", and also when the mw_adst_js object is missing.
     * Any other value, or a missing key, gives false.
     */
    public static boolean isDisabledFor(String key) {
        JSONObject jsonObject =   getJsonConfig("mw_adst_js");
        if (jsonObject != null) {
            String value = jsonObject.getString(key);
            if(value != null && "n".equals(value)){
                return true;
            }else{
                return false;
            }
        }
        return true;
    }

    /**
     * Draws a number from 1 to 100 and passes when the draw is at most the configured percentage:
     * "0" never passes, "100" or more always passes, and "25" passes about one call in four.
     */
    public static boolean isInRollout(String jsonkey, String key) {
        boolean show = false;
        JSONObject jsonObject = getJsonConfig(jsonkey);
        if (jsonObject != null) {
            String value = jsonObject.getString(key);
            if (value != null && value.length() != 0 && value.matches("^\\d+$")) {
                int rndValue = (int) ((new java.util.Random().nextInt(100)) + 1);
                if (rndValue <= Integer.parseInt(value)) show = true;
            }
        }
        return show;
    }
}
