// Stand-in for ExoPlayer 2.16's Player (com.google.android.exoplayer2.Player) and its Listener.
package com.google.android.exoplayer2;

public interface Player {

    interface Listener {
        void onVolumeChanged(float volume);

        default void onRepeatModeChanged(int repeatMode) {
        }
    }
}
