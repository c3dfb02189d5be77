/*
 * Creates and destroys EGL window surfaces for GLSurfaceView's GL thread, passing the holder
 * object given by the caller straight to EGL.
 */
package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * GLSurfaceView's window-surface factory: a plain window surface on the SurfaceHolder.
 */
final class DefaultWindowSurfaceFactory implements EglWindowSurfaceFactory
{
	@Override
	public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig eglconfig, Object obj)
	{
		// A null attribute list makes EGL create the window surface with its default attributes.
		return egl.eglCreateWindowSurface(display, eglconfig, obj, null);
	}

	@Override
	public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface eglsurface)
	{
		egl.eglDestroySurface(display, eglsurface);
	}
}
