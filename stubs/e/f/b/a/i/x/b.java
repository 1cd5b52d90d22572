// Stand-in for Google Play services Preconditions (obfuscated e.f.b.a.i.x.b).
package e.f.b.a.i.x;

public final class b {
    private b() {
    }

    /** checkNotNull */
    public static <T> T r(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /** checkState */
    public static void t(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
