package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView$ContextFactory implements EglContextFactory
{
  /**
   * EGL key for the requested client API version. createContext pairs it with 2 to ask for an ES
   * 2.0 context.
   */
  private static int contextClientVersion = 12440;

  @Override
  public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
    Log.w("Game", "creating OpenGL ES 2.0 context");
    // Draining first means the "After" log shows only errors raised by eglCreateContext.
    GameGLSurfaceView.checkEglError("Before eglCreateContext", egl);
    int[] attrib_list = { contextClientVersion, 2, 12344 };
    EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, 
      attrib_list);
    GameGLSurfaceView.checkEglError("After eglCreateContext", egl);
    // Returned as is, including EGL_NO_CONTEXT when creation fails.
    return context;
  }

  @Override
  public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
  {
    egl.eglDestroyContext(display, context);
  }
}
