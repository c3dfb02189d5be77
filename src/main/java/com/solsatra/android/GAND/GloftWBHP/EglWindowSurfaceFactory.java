package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates and destroys window surfaces; obj is the SurfaceHolder passed from
 * EglHelper.createWindowSurface.
 */
public interface EglWindowSurfaceFactory {
    EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig eglconfig, Object obj);
    void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface eglsurface);
}
