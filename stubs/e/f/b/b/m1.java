// Stand-in for ExoPlayer 2.16's ExoPlayerImpl (obfuscated as e.f.b.b.m1): repeat mode, playback info,
// listeners and the messages to its internal player. Decodes nothing.
package e.f.b.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import e.f.b.b.k3.b0;

public class m1 {

    /** A queued listener call. */
    public interface Event {
        void a(f2.e_2 listener);
    }

    /** ListenerSet: queueEvent d, flushEvents a. */
    public class ListenerSet {
        public final List<Event> queued = new ArrayList<>();

        public void d(int eventFlag, Event event) {
            queued.add(event);
        }

        public void a() {
            List<Event> events = new ArrayList<>(queued);
            queued.clear();
            for (Event event : events) {
                for (f2.e_2 listener : listeners) {
                    event.a(listener);
                }
            }
        }
    }

    /** The internal player: it keeps what its messages set. */
    public static class Internal implements b0.Target {
        /** message handler */
        public final b0 w = new b0(this);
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

    public final Set<f2.e_2> listeners = new CopyOnWriteArraySet<>();
    /** repeatMode */
    public int r;
    public final Internal g = new Internal();
    public final ListenerSet h = new ListenerSet();
    /** playbackInfo */
    public d2 A = new d2(new d2.Timeline(0), 1);
    /** pendingOperationAcks */
    public int s;
    public boolean playWhenReady;
    public boolean repeatCommandAvailable;

    /** onRepeatModeChanged for one listener */
    public static void G(int repeatMode, f2.e_2 listener) {
        listener.onRepeatModeChanged(repeatMode);
    }

    /** updateAvailableCommands */
    public void b0() {
        repeatCommandAvailable = !A.a.q();
    }

    /** updatePlaybackInfo */
    public void c0(d2 playbackInfo, int timelineChangeReason, int operationAcks, boolean positionDiscontinuity,
                   boolean mediaItemTransition, int discontinuityReason, long discontinuityWindowStartPositionUs,
                   int mediaItemTransitionReason) {
        s -= operationAcks;
        A = playbackInfo;
    }
}
