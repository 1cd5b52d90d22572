/*
 * Keeps strings in MMKV stores chosen by fileName and writes them through MMKV's
 * SharedPreferences-style editor.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public  class PrefsHelper {
    public static String getString(Context context, String fileName, String key) {
        String s = null;
        try {
            MMKV mmkv = MMKV.mmkvWithID(fileName);
            // A missing key and a thrown error both give null, so callers cannot tell them apart.
            s =    mmkv.getString(key,null);
        } catch (Exception es) {
            es.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return s;
    }

    public static void putString(Context context, String fileName, String key,String value) {
         // Errors here are not caught, unlike in getString, so they reach the caller.
         MMKV mmkv = MMKV.mmkvWithID(fileName);
            SharedPreferences.Editor editor = mmkv.edit();
            editor.putString(key, value);
            editor.commit();
    }

}
