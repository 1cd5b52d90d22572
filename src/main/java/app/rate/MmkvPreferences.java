package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class MmkvPreferences {
    /**
     * Reads key defaultId from MMKV.mmkvWithID(id); any Exception or Error is printed and the method
     * returns null.
     */
    static public String getString3(Context c, String id, String defaultId) {
        String result = null;
        try {
            result = MMKV.mmkvWithID(id).getString(defaultId, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    static public void putString(Context c, String name, String key, String value) {
        SharedPreferences.Editor sharedPref = MMKV.mmkvWithID(name).edit();
        sharedPref.putString(key, value);
        sharedPref.commit();
    }
}
