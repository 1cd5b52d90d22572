/*
 * Checks that GLEngine.onSurfaceDestroyed, when called on an already interrupted thread, still
 * waits until the render thread is waiting for a surface again. It must also leave the interrupt
 * flag set.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gif.wallpaper.live.video.screen.gl.ContextFactory;
import com.gif.wallpaper.live.video.screen.gl.GLThread;
import com.gif.wallpaper.live.video.screen.gl.WindowSurfaceFactory;
import com.gif.wallpaper.live.video.screen.gl.chooser.SimpleConfigChooser;
import com.gif.wallpaper.live.video.screen.gl.render.GlRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLWallpaperServiceTest {

    @Test
    public void surfaceLossOnAnInterruptedThreadWaitsForTheRenderThreadAndKeepsTheInterrupt() throws Exception {
        GLWallpaperService service = Robolectric.buildService(GLWallpaperService.class).create().get();
        GLWallpaperService.GLEngine engine = (GLWallpaperService.GLEngine) service.onCreateEngine();
        GLThread thread = new GLThread(new GlRenderer(service), new SimpleConfigChooser(true, 2),
                new ContextFactory(2), new WindowSurfaceFactory(), null);
        // Gives the engine a GLThread built here, so the test can read its lock and
        // waitingForSurface.
        engine.renderThread = thread;
        thread.start();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Polls for up to 5 s, under thread.lock, until the render thread stops waiting for a
        // surface after onSurfaceCreated.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            synchronized (thread.lock) {
                if (!thread.waitingForSurface) {
                    break;
                }
            }
            Thread.sleep(5);
        }

        // One-element array so the lambda can pass its result back.
        boolean[] interruptKept = new boolean[1];
        Thread caller = new Thread(() -> {
            Thread.currentThread().interrupt();
            engine.onSurfaceDestroyed(engine.getSurfaceHolder());
            // Thread.interrupted reads and clears the flag; true means the interrupt was still set
            // after onSurfaceDestroyed.
            interruptKept[0] = Thread.interrupted();
        });
        // Daemon, so a caller stuck in onSurfaceDestroyed cannot keep the JVM alive after join
        // times out.
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        // The caller must have finished within the 5 s join.
        assertFalse(caller.isAlive());
        assertTrue(interruptKept[0]);
        synchronized (thread.lock) {
            assertTrue(thread.waitingForSurface);
        }
        engine.onDestroy();
    }
}
