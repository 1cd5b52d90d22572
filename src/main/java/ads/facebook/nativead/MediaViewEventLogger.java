/*
 * Logs each media view playback event (play, pause, completion, volume change, fullscreen
 * transitions) at info level under the native ad activity's tag, without changing playback or
 * holding any state.
 */
package ads.facebook.nativead;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.live.wallpaper.glitter.wallpaper.libads.facebook.FbAdNativeActivity;

/**
 * A passive listener: every callback writes exactly one log line, so attaching it to a MediaView
 * affects the ad only by logging.
 */
public class MediaViewEventLogger implements MediaViewListener {

    public void onComplete(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: Completed");
    }

    public void onEnterFullscreen(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: EnterFullscreen");
    }

    public void onExitFullscreen(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: ExitFullscreen");
    }

    public void onFullscreenBackground(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: FullscreenBackground");
    }

    public void onFullscreenForeground(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: FullscreenForeground");
    }

    public void onPause(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: Paused");
    }

    public void onPlay(MediaView mediaView) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: Play");
    }

    /**
     * The volume is appended exactly as the SDK passes it; no range is checked here.
     */
    public void onVolumeChange(MediaView mediaView, float volume) {
        Log.i(FbAdNativeActivity.TAG, "MediaViewEvent: Volume " + volume);
    }
}
