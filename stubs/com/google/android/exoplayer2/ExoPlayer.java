// Stand-in for ExoPlayer 2.16 (com.google.android.exoplayer2.ExoPlayer): the player interface and its
// Builder, as VideoWallpaperRenderer calls them. Decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

public interface ExoPlayer {

    void release();

    class Builder {
        public final Context context;
        public final Looper looper;
        /** buildCalled */
        public boolean u;

        public Builder(Context context) {
            this.context = context;
            Looper current = Looper.myLooper();
            this.looper = current != null ? current : Looper.getMainLooper();
        }
    }
}
