// Stand-in for Flurry Analytics (com.flurry.android.FlurryAgent and its Builder). The real SDK is served
// (com.flurry.android:analytics), but its worker threads outlive each Robolectric test and disturb the next
// test's main looper, and it reaches for Flurry's servers; here a session started through the Builder is
// kept, and events go to Logcat.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    static final String TAG = "FlurryAgent";
    static String apiKey;
    static boolean logEnabled;

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /**
     * Logs an event; timed marks an event whose duration is measured.
     */
    public static void logEvent(String event, Map<String, String> params, boolean timed) {
        Log.i(TAG, "event " + event + " " + params + (timed ? " (timed)" : ""));
    }

    /**
     * Whether a session was started with the builder.
     */
    public static boolean isSessionActive() {
        return apiKey != null;
    }

    public static final class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            if (context == null || apiKey == null) {
                throw new IllegalArgumentException("context and API key are required");
            }
            FlurryAgent.logEnabled = logEnabled;
            FlurryAgent.apiKey = apiKey;
            if (logEnabled) {
                Log.d(TAG, "session started for " + context.getPackageName());
            }
        }
    }
}
