// Stand-in for ExoPlayer 2.16's Player (obfuscated as e.f.b.b.f2) and its Listener (e_2).
package e.f.b.b;

public interface f2 {

    interface e_2 {
        /** onVolumeChanged */
        void w(float volume);

        default void onRepeatModeChanged(int repeatMode) {
        }
    }
}
