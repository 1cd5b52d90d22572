// Stand-in for ExoPlayer 2.16's SystemHandlerWrapper (obfuscated as e.f.b.b.k3.b0): messages to the
// internal player, delivered when sent.
package e.f.b.b.k3;

public class b0 {

    /** Receives the messages. */
    public interface Target {
        void handle(int what, int arg1, int arg2);
    }

    /** SystemMessage */
    public static class b {
        public final Target target;
        public final int what;
        public final int arg1;
        public final int arg2;

        public b(Target target, int what, int arg1, int arg2) {
            this.target = target;
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        /** sendToTarget */
        public void b() {
            target.handle(what, arg1, arg2);
        }
    }

    public final Target target;

    public b0(Target target) {
        this.target = target;
    }

    /** obtainMessage(what, arg1, arg2) */
    public Object a(int what, int arg1, int arg2) {
        return new b(target, what, arg1, arg2);
    }

    /** obtainMessage(what) */
    public Object c(int what) {
        return new b(target, what, 0, 0);
    }
}
