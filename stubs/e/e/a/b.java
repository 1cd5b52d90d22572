// Stand-in for the analytics SDK's entry class (obfuscated e.e.a.b): a session started through its
// builder b.a, and events that go to Logcat.
package e.e.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class b {
    static final String TAG = "AnalyticsAgent";
    static String apiKey;
    static boolean logEnabled;

    /**
     * Logs an event with its parameters.
     */
    public static void b(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /**
     * Whether a session was started with the builder.
     */
    public static boolean a() {
        return apiKey != null;
    }

    /**
     * Builder of the session: b_3 switches the SDK's own debug log, a(Context, key) starts it.
     */
    public static final class a {
        public boolean b_3;

        public void a(Context context, String key) {
            if (context == null || key == null) {
                throw new IllegalArgumentException("context and API key are required");
            }
            logEnabled = b_3;
            apiKey = key;
            if (logEnabled) {
                Log.d(TAG, "session started for " + context.getPackageName());
            }
        }
    }
}
