// Stand-in for ExoPlayer 2.16's ExoPlayerImpl (com.google.android.exoplayer2.ExoPlayerImpl): repeat mode,
// playback info, listeners and the messages to its internal player. Decodes nothing.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public class ExoPlayerImpl {

    /** A queued listener call. */
    public interface Event {
        void invoke(Player.Listener listener);
    }

    /** The listener set: calls are queued, then flushed to every listener. */
    public class ListenerSet {
        public final List<Event> queued = new ArrayList<>();

        public void queueEvent(int eventFlag, Event event) {
            queued.add(event);
        }

        public void flushEvents() {
            List<Event> events = new ArrayList<>(queued);
            queued.clear();
            for (Event event : events) {
                for (Player.Listener listener : listeners) {
                    event.invoke(listener);
                }
            }
        }
    }

    /** The internal player: it keeps what its messages set. */
    public static class Internal implements SystemHandlerWrapper.Target {
        /** message handler */
        public final SystemHandlerWrapper w = new SystemHandlerWrapper(this);
        public int repeatMode;
        public boolean prepared;

        @Override
        public void handle(int what, int arg1, int arg2) {
            if (what == 11) {
                repeatMode = arg1;
            } else if (what == 0) {
                prepared = true;
            }
        }
    }

    public final Set<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    /** repeatMode */
    public int r;
    public final Internal g = new Internal();
    public final ListenerSet h = new ListenerSet();
    /** playbackInfo */
    public PlaybackInfo A = new PlaybackInfo(new PlaybackInfo.Timeline(0), 1);
    /** pendingOperationAcks */
    public int s;
    public boolean playWhenReady;
    public boolean repeatCommandAvailable;

    /** onRepeatModeChanged for one listener */
    public static void G(int repeatMode, Player.Listener listener) {
        listener.onRepeatModeChanged(repeatMode);
    }

    /** updateAvailableCommands */
    public void b0() {
        repeatCommandAvailable = !A.timeline.isEmpty();
    }

    /** updatePlaybackInfo */
    public void c0(PlaybackInfo playbackInfo, int timelineChangeReason, int operationAcks,
                   boolean positionDiscontinuity, boolean mediaItemTransition, int discontinuityReason,
                   long discontinuityWindowStartPositionUs, int mediaItemTransitionReason) {
        s -= operationAcks;
        A = playbackInfo;
    }
}
