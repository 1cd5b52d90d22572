// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.bt): a native ad's MediaContent; the plain ads
// here carry no video, so there is no video controller.
package e.f.b.c.h.a;

import android.os.RemoteException;

public class bt {
    public final Content a = new Content();
    public final com.google.android.gms.ads.VideoController b = new com.google.android.gms.ads.VideoController();

    public static class Content {
        /** the video controller; null without video */
        public Object f() throws RemoteException {
            return null;
        }
    }
}
