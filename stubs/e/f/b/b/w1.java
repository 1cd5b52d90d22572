// Stand-in for ExoPlayer 2.16's MediaMetadata (obfuscated as e.f.b.b.w1): only EMPTY is used.
package e.f.b.b;

public final class w1 {
    /** EMPTY */
    public static final w1 W = new w1();
}
