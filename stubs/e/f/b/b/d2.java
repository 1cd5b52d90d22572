// Stand-in for ExoPlayer 2.16's PlaybackInfo (obfuscated as e.f.b.b.d2): timeline, state and error.
package e.f.b.b;

public class d2 {

    /** The timeline: how many media items it holds. */
    public static class Timeline {
        public final int windowCount;

        public Timeline(int windowCount) {
            this.windowCount = windowCount;
        }

        /** isEmpty */
        public boolean q() {
            return windowCount == 0;
        }
    }

    public final Timeline a;
    /** playbackState: 1 idle, 2 buffering, 3 ready, 4 ended */
    public final int e_3;
    public final Object error;

    public d2(Timeline timeline, int playbackState) {
        this(timeline, playbackState, null);
    }

    public d2(Timeline timeline, int playbackState, Object error) {
        this.a = timeline;
        this.e_3 = playbackState;
        this.error = error;
    }

    /** copyWithPlaybackError */
    public d2 e(Object error) {
        return new d2(a, e_3, error);
    }

    /** copyWithPlaybackState */
    public d2 f(int playbackState) {
        return new d2(a, playbackState, error);
    }
}
