// Stand-in for Google Play services ObjectWrapper (obfuscated e.f.b.c.f.b): wraps an object to hand it across.
package e.f.b.c.f;

public class b<T> {
    public final T a;

    public b(T object) {
        this.a = object;
    }
}
