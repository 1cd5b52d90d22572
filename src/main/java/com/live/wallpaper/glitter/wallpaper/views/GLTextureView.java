/*
 * Runs a GL render loop onto a TextureView's SurfaceTexture. setRenderer starts a GLThread, and
 * the SurfaceTextureListener callbacks pass the surface, its size and its loss to that thread by
 * writing its shared fields under thread.lock and waking it with notifyAll. Leaving the window
 * ends the thread through release; attaching again afterwards starts a new one and hands it the
 * surface if it is still available. The client version and config chooser must be set before
 * setRenderer to affect the first thread, while render mode also updates a running one.
 */
package com.live.wallpaper.glitter.wallpaper.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import com.gif.wallpaper.live.video.screen.gl.ContextFactory;
import com.gif.wallpaper.live.video.screen.gl.WindowSurfaceFactory;
import com.gif.wallpaper.live.video.screen.gl.chooser.ComponentSizeChooser;

/**
 * GLSurfaceView's API on a TextureView, so the GL picture scrolls and fades with the views around
 * it. The render thread draws on the view's SurfaceTexture.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * The shared render loop, plus a looper thread that pause and resume are posted to.
     */
    public static class GLThread extends com.gif.wallpaper.live.video.screen.gl.GLThread {
        /**
         * Started in the constructor and quit in exit; its handler stays null until that looper
         * runs.
         */
        public final GLHandlerThread handlerThread = new GLHandlerThread("GLTextureView");

        public GLThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                        GLSurfaceView.EGLContextFactory contextFactory, GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory) {
            super(renderer, configChooser, contextFactory, surfaceFactory, null);
            handlerThread.start();
        }

        public void onPause() {
            // onPause, onResume and exit each change the shared flags only while holding lock,
            // then notifyAll so any thread waiting on lock reads them again.
            synchronized (lock) {
                paused = true;
                lock.notifyAll();
            }
        }

        public void onResume() {
            synchronized (lock) {
                paused = false;
                // requestRender is also set, so one frame is requested on resume.
                requestRender = true;
                lock.notifyAll();
            }
        }

        public void exit() {
            synchronized (lock) {
                shouldExit = true;
                lock.notifyAll();
            }
            // quitSafely lets messages already due be handled before the looper stops.
            handlerThread.quitSafely();
        }
    }

    public GLThread glThread;
    public GLSurfaceView.Renderer renderer;
    public GLSurfaceView.EGLConfigChooser configChooser;
    /**
     * Read by setRenderer and startThread, so a change made after setRenderer reaches only threads
     * started later.
     */
    public int eglContextClientVersion = 2;
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    /**
     * True from a detach until the next attach, which tells onAttachedToWindow to start a new
     * thread.
     */
    public boolean detached;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        this.eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
        this.configChooser = chooser;
    }

    /** Starts the render thread; it draws once the view's surface exists. */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        if (configChooser == null) {
            // Built only when none was set, so a chooser set earlier is kept.
            configChooser = new ComponentSizeChooser(8, 8, 8, 8, 16, 0, eglContextClientVersion);
        }
        startThread();
    }

    public final void startThread() {
        // A Thread can be started only once, so each start builds a new GLThread; the render mode
        // is copied before start.
        glThread = new GLThread(renderer, configChooser, new ContextFactory(eglContextClientVersion), new WindowSurfaceFactory());
        glThread.renderMode = renderMode;
        glThread.start();
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
        // Read into a local so the null check and the later uses see the same thread.
        GLThread thread = glThread;
        if (thread != null) {
            synchronized (thread.lock) {
                thread.renderMode = mode;
                thread.lock.notifyAll();
            }
        }
    }

    /** Ends the render thread; the view draws no more. */
    public void release() {
        if (glThread != null) {
            // exit does not join, so the render thread may still be running when release returns.
            glThread.exit();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // As GLSurfaceView: a view attached again after a detach gets a new render thread.
        if (detached && renderer != null) {
            startThread();
            SurfaceTexture texture = getSurfaceTexture();
            // Gives the existing surface and the view's current size to the new thread, since its
            // fields start without them.
            if (texture != null && isAvailable()) {
                onSurfaceTextureAvailable(texture, getWidth(), getHeight());
            }
        }
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The thread is told to exit before the view detaches; detached then marks that the next
        // attach needs a new thread.
        release();
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLThread thread = glThread;
        if (thread != null) {
            // surfaceHolder is written before the lock is taken, and hasSurface is set under the
            // lock afterwards.
            thread.surfaceHolder = surface;
            synchronized (thread.lock) {
                thread.hasSurface = true;
                thread.width = width;
                thread.height = height;
                // sizeChanged flags the new width and height for the thread.
                thread.sizeChanged = true;
                thread.lock.notifyAll();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLThread thread = glThread;
        if (thread != null) {
            synchronized (thread.lock) {
                thread.width = width;
                thread.height = height;
                thread.sizeChanged = true;
                thread.lock.notifyAll();
            }
        }
    }

    /** Waits until the render thread has let go of the surface. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLThread thread = glThread;
        if (thread != null) {
            synchronized (thread.lock) {
                thread.hasSurface = false;
                thread.lock.notifyAll();
                // Waits in 100 ms slices, each releasing lock, until the thread reports
                // waitingForSurface, dies or is exiting; the last two conditions stop a finished
                // thread from blocking this caller for good.
                while (!thread.waitingForSurface && thread.isAlive() && !thread.shouldExit) {
                    try {
                        thread.lock.wait(100);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and stops waiting.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
