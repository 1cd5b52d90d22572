// Stand-in for ExoPlayer 2.16's SystemHandlerWrapper (com.google.android.exoplayer2.util.SystemHandlerWrapper):
// messages to the internal player, delivered when sent.
package com.google.android.exoplayer2.util;

public class SystemHandlerWrapper {

    /** Receives the messages. */
    public interface Target {
        void handle(int what, int arg1, int arg2);
    }

    public static class SystemMessage {
        public final Target target;
        public final int what;
        public final int arg1;
        public final int arg2;

        public SystemMessage(Target target, int what, int arg1, int arg2) {
            this.target = target;
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        /**
         * Calls the target at once on the caller's thread; ExoPlayer's posts through an Android
         * Handler to its looper.
         */
        public void sendToTarget() {
            target.handle(what, arg1, arg2);
        }
    }

    public final Target target;

    public SystemHandlerWrapper(Target target) {
        this.target = target;
    }

    public Object obtainMessage(int what, int arg1, int arg2) {
        return new SystemMessage(target, what, arg1, arg2);
    }

    public Object obtainMessage(int what) {
        return new SystemMessage(target, what, 0, 0);
    }
}
