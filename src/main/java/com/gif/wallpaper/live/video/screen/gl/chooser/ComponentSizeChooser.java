/*
 * Chooses an EGL config in two steps: EGL lists every config that meets the attribute spec, then
 * the list is walked for one whose red, green, blue and alpha sizes match exactly and whose depth
 * and stencil are at least those asked. chooseConfig tries that match first and asks the fallback
 * chooser only when none is found. The spec array is built once in the constructor and reused by
 * both eglChooseConfig calls.
 */
package com.gif.wallpaper.live.video.screen.gl.chooser;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks a config with exactly the given red, green, blue and alpha sizes and at least the given
 * depth and stencil sizes, renderable by the given OpenGL ES version.
 */
public class ComponentSizeChooser implements GLSurfaceView.EGLConfigChooser {
    public static final int EGL_OPENGL_ES2_BIT = 4;
    public static final int EGL_OPENGL_ES3_BIT_KHR = 0x40;

    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int alphaSize;
    public final int depthSize;
    public final int stencilSize;
    public final int[] configSpec;
    /** Asked when no config matches these sizes. */
    public GLSurfaceView.EGLConfigChooser fallback;

    public ComponentSizeChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize, int eglVersion) {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
        // Version 3 passes 0x40, version 2 passes 4, and any other version passes 1.
        int renderable = eglVersion == 3 ? EGL_OPENGL_ES3_BIT_KHR : eglVersion == 2 ? EGL_OPENGL_ES2_BIT : 1;
        this.configSpec = new int[]{
                EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_RENDERABLE_TYPE, renderable,
                EGL10.EGL_NONE};
    }

    /** The fallback's choice when no config matches; null when EGL is not available. */
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig config = chooseMatching(egl, display);
        // A matching config is kept even when a fallback is set; the fallback may also return
        // null.
        if (config == null && fallback != null) {
            config = fallback.chooseConfig(egl, display);
        }
        return config;
    }

    public EGLConfig chooseMatching(EGL10 egl, EGLDisplay display) {
        int[] count = new int[1];
        // With a null array this first call only counts the matches; a failed call or zero matches
        // ends the search with null.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, count) || count[0] <= 0) {
            return null;
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        // The second call fills an array sized by the first count.
        if (!egl.eglChooseConfig(display, configSpec, configs, configs.length, count)) {
            return null;
        }
        for (EGLConfig config : configs) {
            if (config == null) {
                continue;
            }
            int d = attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int s = attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            // EGL treats the spec's sizes as minimums, so the colors are checked again for exact
            // equality: with a 5, 6, 5 spec, an 8, 8, 8 config that EGL also lists is skipped.
            if (d >= depthSize && s >= stencilSize
                    && attrib(egl, display, config, EGL10.EGL_RED_SIZE) == redSize
                    && attrib(egl, display, config, EGL10.EGL_GREEN_SIZE) == greenSize
                    && attrib(egl, display, config, EGL10.EGL_BLUE_SIZE) == blueSize
                    && attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alphaSize) {
                return config;
            }
        }
        return null;
    }

    public static int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        // A failed query reads as 0, so such a config passes a depth or stencil check only when 0
        // was asked.
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
    }
}
