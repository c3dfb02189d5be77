/*
 * Pluggable creation and teardown of the EGL rendering context: EglHelper.start creates it from
 * the chosen config and EglHelper.finish destroys it, and a null or EGL_NO_CONTEXT result from
 * createContext makes start throw.
 */
package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EglContextFactory {
    EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglconfig);
    void destroyContext(EGL10 egl, EGLDisplay display, EGLContext eglcontext);
}
