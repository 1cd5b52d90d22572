/*
 * Plays a local video file as a looping, muted OpenGL wallpaper. setSettings accepts only settings
 * with sourceType 3 and a new file path, replacing the VideoSurfaceRenderer that carries the
 * video's state. resume builds a player on the calling thread's looper, pause releases it, and
 * onSurfaceCreated creates the external texture the player decodes into. Each decoded frame
 * reaches requestRender, which forwards to frameListener; onDrawFrame then latches the frame and
 * draws it. renderer stays null until a settings object is accepted, and the lifecycle and drawing
 * methods use it without a check, so such settings must be applied first.
 */
package app.gift.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.collect.ImmutableList;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import wallpaper.renderer.FrameListener;
import wallpaper.renderer.GlRenderer;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoWallpaperRenderer implements GlRenderer, FrameListener {

    public final Context context;
    /**
     * Settings of the video being shown; its filePath is compared to skip reloading the same file.
     */
    public GlitterSettings source;
    public float[] projectionMatrix = new float[16];
    /**
     * Current video's state, replaced whole when the file path changes.
     */
    public VideoSurfaceRenderer renderer;
    public FrameListener frameListener;

    public VideoWallpaperRenderer(Context context, GlitterSettings settings) {
        this.context = context;
        this.setSettings(settings);
    }

    @Override
    public void release() {
        // Clearing source lets a later setSettings with the same path rebuild the renderer instead
        // of being skipped.
        if (source != null) {
            source = null;
        }
        renderer.drawer.release();
        renderer.release();
    }

    @Override
    public void requestRender() {
        if (this.frameListener != null) {
            this.frameListener.requestRender();
        }
    }

    @MainThread
    @Override
    public void pause(boolean pause) {
        // Pausing releases the player but keeps the texture; resume builds a new player and
        // attaches it to that texture.
        VideoSurfaceRenderer dr = renderer;

        // player is null when already paused, and releasePlayer then does nothing.
        if (dr.player != null) {
            dr.player.setPlayWhenReady(false);
        }

        dr.releasePlayer();
    }

    @Override
    public void setFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    @Override
    public int getRenderMode() {
        return GLSurfaceView.RENDERMODE_WHEN_DIRTY;
    }

    @MainThread
    @Override
    public void resume(boolean resume) {
        VideoSurfaceRenderer dr = renderer;

        // Any previous player is released on its own handler before a new one is built; the new
        // handler uses this thread's looper and later releases the player on it.
        dr.releasePlayer();
        dr.handler = new Handler(Looper.myLooper());

        Context ctx = dr.context.getApplicationContext();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(ctx);
        Preconditions.checkState(!builder.u);
        builder.u = true;

        SimpleExoPlayer player = new SimpleExoPlayer(builder);
        dr.player = player;

        player.J = false;

        Uri uri = Uri.fromFile(new File(dr.path));

        // Media item for the local video file
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(null);
        List streamKeys = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        Preconditions.checkState(drmBuilder.b == null || drmBuilder.a != null);
        MediaItem.LocalConfiguration localConfig = uri != null
                ? new MediaItem.LocalConfiguration(uri, null,
                drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder, null) : null, null, streamKeys,
                null, subtitles, null, null) : null;

        MediaItem mediaItem = new MediaItem("", clippingBuilder.build(), localConfig, liveBuilder.build(), MediaMetadata.EMPTY,
                null);

        // true resets playback to the start of the new item.
        dr.player.setMediaItems(Collections.singletonList(mediaItem), true);

        player = dr.player;

        player.D();

        // Repeat the video
        ExoPlayerImpl repeatPlayer = player.e_3;
        if (repeatPlayer.r != 2) {
            repeatPlayer.r = 2;
            ((SystemHandlerWrapper.SystemMessage) repeatPlayer.g.w.obtainMessage(11, 2, 0)).sendToTarget();
            repeatPlayer.h.queueEvent(8, listener -> ExoPlayerImpl.G(2, listener));
            repeatPlayer.b0();
            repeatPlayer.h.flushEvents();
        }

        // Mute the video
        SimpleExoPlayer volumePlayer = dr.player;
        volumePlayer.D();
        // Clamping 0 into [0, 1] gives 0, a muted volume.
        float volume = Util.constrainValue(0.0F, 0.0F, 1.0F);
        if (volumePlayer.G != volume) {
            volumePlayer.G = volume;
            volumePlayer.y(1, 2, volumePlayer.k.g * volume);
            volumePlayer.i.onVolumeChanged(volume);
            for (Player.Listener volumeListener : volumePlayer.h) {
                volumeListener.onVolumeChanged(volume);
            }
        }

        // Play is held off while the player is prepared and requested only afterwards.
        dr.player.setPlayWhenReady(false);

        // Prepare the player
        SimpleExoPlayer preparePlayer = dr.player;
        preparePlayer.D();
        boolean playWhenReady = preparePlayer.getPlayWhenReady();
        int playerCommand = preparePlayer.k.f(playWhenReady, 2);
        preparePlayer.C(playWhenReady, playerCommand, SimpleExoPlayer.v(playWhenReady, playerCommand));
        ExoPlayerImpl playerImpl = preparePlayer.e_3;
        PlaybackInfo playbackInfo = playerImpl.A;
        // Only an idle player (state 1) is prepared: its error is cleared and it moves to
        // buffering (2), or to ended (4) when the timeline is empty.
        if (playbackInfo.playbackState == 1) {
            PlaybackInfo clearedInfo = playbackInfo.copyWithPlaybackError(null);
            PlaybackInfo nextInfo = clearedInfo.copyWithPlaybackState(clearedInfo.timeline.isEmpty() ? 4 : 2);
            playerImpl.s++;
            ((SystemHandlerWrapper.SystemMessage) playerImpl.g.w.obtainMessage(0)).sendToTarget();
            playerImpl.c0(nextInfo, 1, 1, false, false, 5, -9223372036854775807L, -1);
        }

        dr.player.setPlayWhenReady(true);
        // With the texture already there (resume after pause) the new player is attached now;
        // otherwise onSurfaceCreated attaches it.
        dr.attachSurface();
    }

    @Override
    public void setSettings(GlitterSettings settings) {

        // Null settings and settings whose sourceType is not 3 leave the current renderer
        // untouched.
        if (settings == null) {
            return;
        }

        if (!(settings != null && settings.sourceType == 3 )) {
            return;
        }

        // The same file path means nothing to reload; Objects.equals also treats two null paths as
        // equal.
        if (this.source != null && Objects.equals(this.source.filePath, settings.filePath)) {
            return;
        }

        String path = settings.filePath;
        // The old video's player and texture are released; a playing one is followed by a
        // player for the new video.
        VideoSurfaceRenderer old = renderer;
        // Read before release, which clears player, to decide whether to start the new video at
        // once.
        boolean playing = old != null && old.player != null;
        if (old != null) {
            old.drawer.release();
            old.release();
        }

        renderer = new VideoSurfaceRenderer(context, path);
        // Routes this video's frame notifications through requestRender.
        renderer.listener = this;

        this.source = settings;
        if (playing) {
            // The new renderer has no texture until onSurfaceCreated runs, so the attach in resume
            // does nothing until then and onSurfaceCreated performs it.
            resume(true);
        }
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        VideoSurfaceRenderer r = renderer;
        // Returns false without drawing until a frame has arrived, telling the caller nothing was
        // drawn.
        if (!r.frameAvailable) {
            return false;
        } else {
            try {
                // updateTexImage latches the newest frame into the external texture; failures are
                // swallowed and drawing goes ahead.
                if (r.surfaceTexture != null) {
                    r.surfaceTexture.updateTexImage();
                }
            } catch (Exception e) {
            }

            r.drawer.draw(r.textureId, r.vertexBuffer, r.textureBuffer);
            return true;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A zero dimension is replaced by 1 so the viewport is never empty.
        GLES20.glViewport(0, 0, width == 0 ? 1 : width, height == 0 ? 1 : height);
        // A 0.2-wide, 0.2-high view at near plane 0.1, with far plane 2.
        Matrix.frustumM(this.projectionMatrix, 0, -0.1F, 0.1F, -0.1F, 0.1F, 0.1F, 2.0F);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // A source factor of GL_ONE expects premultiplied alpha.
        GLES20.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        VideoSurfaceRenderer dr = renderer;

        int[] textures = new int[1];
        GLES20.glGenTextures(1,textures, 0);

        // SurfaceTexture frames must be sampled from an external OES texture; linear filtering and
        // clamp-to-edge are set on it.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        dr.textureId = textures[0];

        // frameAvailable is reset because this fresh texture holds no frame yet.
        dr.surfaceTexture = new SurfaceTexture(dr.textureId);
        dr.frameAvailable = false;
        // Each frame goes to VideoSurfaceRenderer.onFrameAvailable, which requests a redraw.
        dr.surfaceTexture.setOnFrameAvailableListener(frameAvailable -> {
            dr.onFrameAvailable(frameAvailable);
        });

        // Drawer setup runs here because a GL context is current on this thread.
        dr.drawer.init();
        dr.drawer.setMatrix(dr.transformMatrix);

        // If resume already built a player, attaching is posted to that player's handler;
        // otherwise resume attaches once it runs.
        if (dr.player != null && dr.handler != null) {

            dr.handler.post(() -> {
                dr.attachSurface();
            });
        }

    }
}
