/*
 * Logs which part of a native ad layout was touched on finger-down, telling apart the
 * call-to-action button, the media view and everything else, and never consumes the touch.
 */
package ads.facebook.nativead;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.live.wallpaper.glitter.wallpaper.libads.R;
import com.live.wallpaper.glitter.wallpaper.libads.facebook.FbAdNativeActivity;

/**
 * 用于处理原生广告的点击事件
 */
public class NativeAdTouchListener implements View.OnTouchListener {

    public final FbAdNativeActivity activity;

    public NativeAdTouchListener(FbAdNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // 当手指按下时触发
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取被点击 view 的 id
            int viewId = view.getId();

            // Views are matched by resource id; any view without one of these two ids falls into
            // the generic branch.
            if (viewId == R.id.native_ad_call_to_action) {
                Log.d(FbAdNativeActivity.TAG, "Call to action button clicked");

            } else if (viewId == R.id.native_ad_media) {
                Log.d(FbAdNativeActivity.TAG, "Main image clicked");
            } else {
                Log.d(FbAdNativeActivity.TAG, "Other ad component clicked");
            }
        }

        // 返回 false，不消费该事件
        return false;
    }
}
