package analytics.events;

import java.util.Collections;
import java.util.Map;

/**
 * The app's event logging: every event goes to the analytics SDK (e.e.a.b).
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logEvent(String event) {
        e.e.a.b.b(event, Collections.<String, String>emptyMap());
    }

    public static void logEvent(String event, Map<String, String> params) {
        e.e.a.b.b(event, params);
    }
}
