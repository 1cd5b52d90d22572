/*
 * Base wallpaper service that is also a lifecycle owner, plus an engine that forwards surface and
 * visibility events to a GLThread. The service passes its create, start and destroy callbacks to a
 * ServiceLifecycleDispatcher so that observers can bind to it. Each GLEngine callback writes flags
 * such as hasSurface, width, height, paused or shouldExit under the thread's lock and then calls
 * notifyAll, so the thread sees each change together with the wake-up. A subclass fills
 * renderThread and the EGL fields; onDestroy expects renderThread to be set, while the other
 * callbacks skip a null thread.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.common;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import com.gif.wallpaper.live.video.screen.gl.GLThread;

public class GLWallpaperService extends WallpaperService implements LifecycleOwner {
    /**
     * Turns service callbacks into lifecycle events; each dispatcher call is made before the
     * matching super call, as done below.
     */
    public final ServiceLifecycleDispatcher lifecycleDispatcher = new ServiceLifecycleDispatcher(this);

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return this.lifecycleDispatcher.getLifecycle();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // The bind event is sent right after creation so the lifecycle reaches STARTED at once;
        // LiveData observers added in a subclass's onCreate need at least STARTED to receive
        // values.
        this.lifecycleDispatcher.onServicePreSuperOnCreate();
        super.onCreate();
        this.lifecycleDispatcher.onServicePreSuperOnBind();
    }

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Sends the stop and destroy events before super, so lifecycle-bound observers are removed
        // while the service still exists.
        this.lifecycleDispatcher.onServicePreSuperOnDestroy();
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onStart(Intent intent, int startId) {
        this.lifecycleDispatcher.onServicePreSuperOnStart();
        super.onStart(intent, startId);
    }

    /**
     * Holds the GL setup that a subclass fills in its constructor; the callbacks below pass
     * surface, size and visibility state to renderThread.
     */
    public class GLEngine extends Engine {
        public GLThread renderThread;
        public GLSurfaceView.EGLConfigChooser configChooser;
        public GLSurfaceView.EGLContextFactory contextFactory;
        public GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
        public int eglContextClientVersion;

        public GLEngine() {
            super();
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        @CallSuper
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        @CallSuper
        public void onDestroy() {
            super.onDestroy();
            // The exit flag is written under the lock and the thread is woken. join then blocks
            // this caller until the thread ends, so nothing the thread uses goes away before it
            // stops.
            GLThread thread = this.renderThread;
            synchronized (thread.lock) {
                thread.shouldExit = true;
                thread.lock.notifyAll();
            }
            try {
                this.renderThread.join();
            } catch (InterruptedException e) {
                // An interrupt during join is kept by setting the flag again rather than being
                // lost.
                Thread.currentThread().interrupt();
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // The new size is recorded with sizeChanged before super, so the thread learns of it
            // at its next wake-up.
            GLThread thread = this.renderThread;
            if (thread != null) {
                synchronized (thread.lock) {
                    thread.width = width;
                    thread.height = height;
                    thread.sizeChanged = true;
                    thread.lock.notifyAll();
                }
            }
            super.onSurfaceChanged(surfaceHolder, format, width, height);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            GLThread thread = this.renderThread;
            if (thread != null) {
                // The holder is written outside the lock, but the following synchronized block
                // publishes it to the thread together with hasSurface.
                thread.surfaceHolder = surfaceHolder;
                synchronized (thread.lock) {
                    thread.hasSurface = true;
                    thread.lock.notifyAll();
                }
            }
            super.onSurfaceCreated(surfaceHolder);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            GLThread thread = this.renderThread;
            // Blocks until the thread reports waitingForSurface, because the surface is torn down
            // once this callback returns. The wait ends early if the thread is dead or exiting, so
            // shutdown cannot hang here. An interrupt is kept and restored after the wait, since a
            // flag set again inside the loop would make each later wait throw at once.
            if (thread != null) {
                boolean interrupted = false;
                synchronized (thread.lock) {
                    thread.hasSurface = false;
                    thread.lock.notifyAll();
                    while (!thread.waitingForSurface) {
                        if (!thread.isAlive()) {
                            break;
                        } else if (thread.shouldExit) {
                            break;
                        } else {
                            try {
                                thread.lock.wait();
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            try {
                // A failure to release the surface is ignored so that super still runs.
                holder.getSurface().release();
            } catch (Exception e2) {
            }
            super.onSurfaceDestroyed(holder);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        @CallSuper
        public void onVisibilityChanged(boolean visible) {
            // Showing clears paused and sets requestRender so that a frame is asked for as soon as
            // the thread wakes; hiding only sets paused.
            if (visible) {
                GLThread thread = this.renderThread;
                if (thread != null) {
                    synchronized (thread.lock) {
                        thread.paused = false;
                        thread.requestRender = true;
                        thread.lock.notifyAll();
                    }
                }
            } else {
                GLThread thread = this.renderThread;
                if (thread != null) {
                    synchronized (thread.lock) {
                        thread.paused = true;
                        thread.lock.notifyAll();
                    }
                }
            }
            super.onVisibilityChanged(visible);
        }
    }
}
