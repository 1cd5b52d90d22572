// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.cu): a flag with its value.
package e.f.b.c.h.a;

public class cu<T> {
    public final T a;

    public cu(T value) {
        this.a = value;
    }
}
