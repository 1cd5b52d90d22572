package base.utils.io.file;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /** True when a file or directory exists at the path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
