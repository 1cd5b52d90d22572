package base.wallpaper.main.core.app.constants;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class AppConstants {
    /**
     * Directory of downloaded materials inside the app's files dir, ending in a separator; a
     * material's file is this plus its uniqid.
     */
    public static String localDir = Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "material" + File.separator;
}
