package com.live.wallpaper.glitter.wallpaper.views;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A looper thread for the commands (pause, resume) sent to a GLTextureView's render thread.
 * handler stays null until the looper runs.
 */
public class GLHandlerThread extends HandlerThread {
    public volatile Handler handler;

    public GLHandlerThread(String name) {
        super(name);
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
    }
}
