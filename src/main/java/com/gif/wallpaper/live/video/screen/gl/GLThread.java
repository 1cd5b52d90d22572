package com.gif.wallpaper.live.video.screen.gl;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView-style render thread: it owns the EGL display, context and window surface on
 * surfaceHolder (a SurfaceHolder, Surface or SurfaceTexture) and calls the renderer when a frame
 * is due. Its owner writes the flags under lock and then calls lock.notifyAll().
 */
public class GLThread extends Thread {
    public static final String TAG = "GLThread";

    public final Object lock = new Object();
    public final GLSurfaceView.Renderer renderer;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    public final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    public final GLSurfaceView.GLWrapper glWrapper;

    /** GLSurfaceView.RENDERMODE_WHEN_DIRTY (0) or RENDERMODE_CONTINUOUSLY (1). */
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    /** The renderer has a new scene: it is set up again on the current surface. */
    public boolean configChanged;
    public boolean requestRender = true;
    public boolean shouldExit;
    public boolean sizeChanged = true;
    public boolean hasSurface;
    public boolean waitingForSurface;
    public boolean paused;
    /** Set when EGL could not be set up; cleared when the surface changes. */
    public boolean eglFailed;
    public int width;
    public int height;
    public Object surfaceHolder;

    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public GLThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                    GLSurfaceView.EGLContextFactory contextFactory, GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory,
                    GLSurfaceView.GLWrapper glWrapper) {
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        this.glWrapper = glWrapper;
        setName("GLThread");
    }

    @Override
    public void run() {
        try {
            guardedRun();
        } catch (InterruptedException ignored) {
        } finally {
            destroySurface();
            destroyContext();
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public final void guardedRun() throws InterruptedException {
        while (true) {
            boolean surfaceCreated = false;
            boolean changeSize;
            boolean changeConfig;
            int w;
            int h;
            synchronized (lock) {
                while (true) {
                    if (shouldExit) {
                        return;
                    }
                    if (!hasSurface) {
                        if (eglSurface != null) {
                            destroySurface();
                        }
                        if (!waitingForSurface) {
                            waitingForSurface = true;
                            eglFailed = false;
                            lock.notifyAll();
                        }
                    } else if (waitingForSurface) {
                        waitingForSurface = false;
                        sizeChanged = true;
                        lock.notifyAll();
                    }
                    boolean due = requestRender || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY
                            || sizeChanged || configChanged;
                    if (hasSurface && !paused && !eglFailed && width > 0 && height > 0 && due) {
                        changeSize = sizeChanged;
                        changeConfig = configChanged;
                        sizeChanged = false;
                        configChanged = false;
                        requestRender = false;
                        w = width;
                        h = height;
                        break;
                    }
                    lock.wait();
                }
            }

            boolean contextCreated = false;
            if (eglContext == null) {
                if (!createContext()) {
                    failSoft("EGL context");
                    continue;
                }
                contextCreated = true;
            }
            if (eglSurface == null) {
                eglSurface = surfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, surfaceHolder);
                if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE
                        || !egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    eglSurface = null;
                    failSoft("EGL surface");
                    continue;
                }
                surfaceCreated = true;
            }

            GL gl = eglContext.getGL();
            if (glWrapper != null) {
                gl = glWrapper.wrap(gl);
            }
            if (contextCreated || changeConfig) {
                renderer.onSurfaceCreated((GL10) gl, eglConfig);
            }
            if (surfaceCreated || changeSize || changeConfig || contextCreated) {
                renderer.onSurfaceChanged((GL10) gl, w, h);
            }
            renderer.onDrawFrame((GL10) gl);
            if (!egl.eglSwapBuffers(eglDisplay, eglSurface)) {
                int error = egl.eglGetError();
                if (error == EGL11.EGL_CONTEXT_LOST) {
                    destroySurface();
                    destroyContext();
                }
                // Any other error means the surface is going away; the next callback says so.
            }
        }
    }

    /** Without EGL nothing can be drawn: wait for the next surface instead of spinning. */
    public final void failSoft(String what) {
        Log.w(TAG, what + " could not be created; waiting for a new surface");
        synchronized (lock) {
            eglFailed = true;
        }
    }

    public final boolean createContext() {
        egl = (EGL10) EGLContext.getEGL();
        if (egl == null) {
            return false;
        }
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == null || eglDisplay == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(eglDisplay, new int[2])) {
            eglDisplay = null;
            return false;
        }
        eglConfig = configChooser.chooseConfig(egl, eglDisplay);
        if (eglConfig == null) {
            return false;
        }
        EGLContext context = contextFactory.createContext(egl, eglDisplay, eglConfig);
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            return false;
        }
        eglContext = context;
        return true;
    }

    public final void destroySurface() {
        if (eglSurface != null && egl != null) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
        }
        eglSurface = null;
    }

    public final void destroyContext() {
        if (eglContext != null && egl != null) {
            contextFactory.destroyContext(egl, eglDisplay, eglContext);
        }
        eglContext = null;
        if (eglDisplay != null && egl != null) {
            egl.eglTerminate(eglDisplay);
        }
        eglDisplay = null;
    }
}
