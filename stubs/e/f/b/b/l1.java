// Stand-in for ExoPlayer 2.16 (com.google.android.exoplayer2.ExoPlayer, obfuscated as e.f.b.b.l1): the
// player interface and its Builder, as VideoWallpaperRenderer calls them. Decodes nothing.
package e.f.b.b;

import android.content.Context;
import android.os.Looper;

public interface l1 {

    /** release() */
    void a();

    /** ExoPlayer.Builder. */
    class b {
        public final Context context;
        public final Looper looper;
        /** buildCalled */
        public boolean u;

        public b(Context context) {
            this.context = context;
            Looper current = Looper.myLooper();
            this.looper = current != null ? current : Looper.getMainLooper();
        }
    }
}
