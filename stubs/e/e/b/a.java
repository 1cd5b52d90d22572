// Stand-in for the analytics SDK's event core (obfuscated e.e.b.a): events go to Logcat.
package e.e.b;

import android.util.Log;

import java.util.Map;

public final class a {
    private static final a INSTANCE = new a();

    public static a n() {
        return INSTANCE;
    }

    /**
     * Logs an event; timed marks an event whose duration is measured (the last flag is not used
     * here).
     */
    public void m(String event, Map<String, String> params, boolean timed, boolean flag) {
        Log.i("AnalyticsAgent", "event " + event + " " + params + (timed ? " (timed)" : ""));
    }
}
