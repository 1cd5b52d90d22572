package analytics.events;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.Map;

/**
 * The app's event logging: every event goes to Flurry Analytics (FlurryAgent).
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event, Collections.<String, String>emptyMap());
    }

    public static void logEvent(String event, Map<String, String> params) {
        FlurryAgent.logEvent(event, params);
    }
}
