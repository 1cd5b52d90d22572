/*
 * Reads and writes single string values in a named MMKV instance; the Context argument is accepted
 * but not used by either method.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class MmkvPreferences {
    /**
     * Reads key from MMKV.mmkvWithID(id); any Exception or Error is printed and the method
     * returns null.
     */
    static public String getString(Context context, String id, String key) {
        String result = null;
        try {
            result = MMKV.mmkvWithID(id).getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    static public void putString(Context context, String id, String key, String value) {
        // Unlike getString, this method does not catch failures, so any exception from MMKV
        // reaches the caller.
        SharedPreferences.Editor editor = MMKV.mmkvWithID(id).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
