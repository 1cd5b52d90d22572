// Stand-in for ExoPlayer 2.16's PlaybackInfo (com.google.android.exoplayer2.PlaybackInfo): timeline, state and
// error.
package com.google.android.exoplayer2;

/**
 * Keeps only timeline, state and error; ExoPlayer's PlaybackInfo also holds positions, loading
 * state and tracks.
 */
public class PlaybackInfo {

    /** The timeline: how many media items it holds. */
    public static class Timeline {
        public final int windowCount;

        public Timeline(int windowCount) {
            this.windowCount = windowCount;
        }

        public boolean isEmpty() {
            return windowCount == 0;
        }
    }

    public final Timeline timeline;
    /** 1 idle, 2 buffering, 3 ready, 4 ended */
    public final int playbackState;
    public final Object error;

    public PlaybackInfo(Timeline timeline, int playbackState) {
        this(timeline, playbackState, null);
    }

    public PlaybackInfo(Timeline timeline, int playbackState, Object error) {
        this.timeline = timeline;
        this.playbackState = playbackState;
        this.error = error;
    }

    public PlaybackInfo copyWithPlaybackError(Object error) {
        return new PlaybackInfo(timeline, playbackState, error);
    }

    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(timeline, playbackState, error);
    }
}
