// Stand-in for Google Mobile Ads VideoController (obfuscated e.f.b.c.a.p): holds the ad's video controller, if any, and its callbacks.
package e.f.b.c.a;

public class p {
    public final Object a = new Object();
    /** the video controller of the ad; null when the ad has no video */
    public Object b;
    public p.a c;

    /** setVideoLifecycleCallbacks */
    public void a(p.a callbacks) {
        synchronized (a) {
            c = callbacks;
        }
    }

    public void b(Object controller) {
        synchronized (a) {
            b = controller;
        }
    }

    /** VideoLifecycleCallbacks */
    public abstract static class a {
        /** onVideoEnd */
        public void a() {
        }
    }
}
