// Stand-in for ExoPlayer 2.16's Util (obfuscated as e.f.b.b.k3.e0): constrainValue only.
package e.f.b.b.k3;

public final class e0 {

    /** constrainValue */
    public static float l(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
