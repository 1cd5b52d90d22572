// Stand-in for MMKV (com.tencent.mmkv.MMKV): its native library can't load on the JVM. A plain
// key-value store per id, kept as a file under the root directory.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> loaded = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                loaded = (HashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        values = loaded;
    }

    /**
     * Unlike MMKV, this loads no native library. It only sets the root directory to files/mmkv and
     * forgets every store opened so far.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            rootDir = dir.getAbsolutePath();
            instances.clear();
        }
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    /**
     * The store of that id, opened from its file on first use.
     */
    public static MMKV mmkvWithID(String id) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(id);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, id));
                instances.put(id, kv);
            }
            return kv;
        }
    }

    public String getString(String key, String defValue) {
        synchronized (values) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : defValue;
        }
    }

    /**
     * Unlike MMKV, whose edit() returns the store itself and writes each put at once, this stub
     * returns a separate editor, and its changes reach the store and its file only on commit or
     * apply.
     */
    public SharedPreferences.Editor edit() {
        return new Editor();
    }

    private void save() {
        synchronized (values) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes are written to the store and its file on commit or apply.
     */
    private final class Editor implements SharedPreferences.Editor {
        private final HashMap<String, Object> changes = new HashMap<>();
        private boolean clear;

        private SharedPreferences.Editor put(String key, Object value) {
            changes.put(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            return put(key, value);
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            return put(key, values == null ? null : new java.util.HashSet<>(values));
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            return put(key, value);
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            return put(key, value);
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            return put(key, value);
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            return put(key, value);
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            return put(key, null);
        }

        @Override
        public SharedPreferences.Editor clear() {
            clear = true;
            return this;
        }

        @Override
        public boolean commit() {
            synchronized (values) {
                if (clear) {
                    values.clear();
                }
                for (Map.Entry<String, Object> change : changes.entrySet()) {
                    if (change.getValue() == null) {
                        values.remove(change.getKey());
                    } else {
                        values.put(change.getKey(), change.getValue());
                    }
                }
                save();
            }
            return true;
        }

        @Override
        public void apply() {
            commit();
        }
    }
}
