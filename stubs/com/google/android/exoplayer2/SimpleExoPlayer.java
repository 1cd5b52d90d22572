// Stand-in for ExoPlayer 2.16's SimpleExoPlayer (com.google.android.exoplayer2.SimpleExoPlayer): keeps what the
// caller sets (media items, play-when-ready, volume, surface) and decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SimpleExoPlayer implements ExoPlayer {

    /** The audio-focus part: a muted wallpaper video never asks for focus. */
    public static class AudioFocus {
        /** volumeMultiplier */
        public float g = 1f;

        /** updateAudioFocus: 1 = play when ready, -1 = do not play. */
        public int f(boolean playWhenReady, int playbackState) {
            return playWhenReady ? 1 : -1;
        }
    }

    /** The analytics part: remembers the last volume reported. */
    public static class Analytics {
        public float lastVolume = 1f;

        public void onVolumeChanged(float volume) {
            lastVolume = volume;
        }
    }

    public final Context context;
    public final Looper applicationLooper;
    /** throwsWhenUsingWrongThread */
    public boolean J = true;
    /** the player behind this facade */
    public final ExoPlayerImpl e_3;
    /** volume */
    public float G = 1f;
    public float rendererVolume = 1f;
    public final AudioFocus k = new AudioFocus();
    public final Analytics i = new Analytics();
    /** listeners */
    public final Set<Player.Listener> h;
    public List<MediaItem> mediaItems = new ArrayList<>();
    public Surface surface;
    public boolean released;

    public SimpleExoPlayer(ExoPlayer.Builder builder) {
        this.context = builder.context;
        this.applicationLooper = builder.looper;
        this.e_3 = new ExoPlayerImpl();
        this.h = e_3.listeners;
    }

    /** verifyApplicationThread */
    public void D() {
        if (Looper.myLooper() != applicationLooper) {
            IllegalStateException e = new IllegalStateException("Player is accessed on the wrong thread");
            if (J) {
                throw e;
            }
            Log.w("SimpleExoPlayer", e.getMessage());
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        D();
        int command = k.f(playWhenReady, e_3.A.playbackState);
        C(playWhenReady, command, v(playWhenReady, command));
    }

    public void setMediaItems(List<MediaItem> items, boolean resetPosition) {
        D();
        mediaItems = new ArrayList<>(items);
        e_3.A = new PlaybackInfo(new PlaybackInfo.Timeline(mediaItems.size()), 1);
    }

    /** sendRendererMessage: audio (1) volume (2) is the only message sent. */
    public void y(int trackType, int messageType, Object payload) {
        if (trackType == 1 && messageType == 2) {
            rendererVolume = (Float) payload;
        }
    }

    public boolean getPlayWhenReady() {
        return e_3.playWhenReady;
    }

    /** updatePlayWhenReady */
    public void C(boolean playWhenReady, int playerCommand, int reason) {
        e_3.playWhenReady = playWhenReady && playerCommand != -1;
    }

    /** getPlayWhenReadyChangeReason: 2 = audio focus loss, 1 = user request. */
    public static int v(boolean playWhenReady, int playerCommand) {
        return playWhenReady && playerCommand != 1 ? 2 : 1;
    }

    public void setVideoSurface(Surface surface) {
        D();
        this.surface = surface;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void release() {
        released = true;
        surface = null;
        e_3.playWhenReady = false;
        e_3.A = e_3.A.copyWithPlaybackState(1);
    }
}
