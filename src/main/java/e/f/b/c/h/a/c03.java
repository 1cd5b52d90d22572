package e.f.b.c.h.a;

/**
 * The app's own static helpers, kept under the name its callers use. Helpers that have a readable twin
 * (ViewHelper, EventLogger, NetworkClient) are called there; the rest live here.
 */
public final class c03 {
    private c03() {
    }
}
