package app.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;

/**
 * Decides whether the rate prompt shows at one of the app's prompt points, and shows RateDialog.
 * The settings are the remote "mw_rt_js" JSON the application keeps in MMKV "rate_prefs":
 * rateUser is how many times a user may be asked (0 turns the prompt off, counted against the
 * dialog's "rate_times"); ratePosition is where the home screen may ask (1: on start and on later
 * gift days, 2: on the first back press; prompts after an apply need no position); rateInternal is
 * the least number of hours since the last prompt or answer. A user who rated or sent feedback
 * ("is_rate_this_time") is not asked again.
 */
public class RateHelper {

    public final boolean home;
    public final boolean onExit;

    public RateHelper(boolean home, boolean onExit) {
        this.home = home;
        this.onExit = onExit;
    }

    /**
     * Shows the rate dialog when the settings allow it here; true if it was shown.
     */
    public boolean tryShow(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if ("1".equals(MmkvPreferences.getString(activity, "is_rate_this_time", "key"))) {
            return false;
        }
        RateInfo info = readRateInfo(activity);
        if (home && info.ratePosition != (onExit ? 2 : 1)) {
            return false;
        }
        int times = activity.getSharedPreferences("rate_times", 0).getInt("rate_times", 0);
        if (times >= info.rateUser) {
            return false;
        }
        long last = activity.getSharedPreferences("rate_times", 0).getLong("rate_time", 0L);
        if (System.currentTimeMillis() - last < info.rateInternal * 3600_000L) {
            return false;
        }
        AppHelper.saveRateTime(activity);
        new RateDialog(activity, info).show();
        return true;
    }

    /**
     * The saved settings, or the defaults when none are saved or they don't parse.
     */
    public static RateInfo readRateInfo(Context context) {
        String json = MmkvPreferences.getString(context, "rate_prefs", "");
        RateInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                info = new Gson().fromJson(json, RateInfo.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return info != null ? info : new RateInfo();
    }

    /**
     * Opens the app's store page: the store app if there is one, else the store's web page.
     */
    public static void openRatePage(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }
}
