/*
 * Holds one EGL display, config, context and window surface for a GLSurfaceView and drives their
 * life cycle. start must run first: it initialises the default display, asks the view's config
 * chooser and context factory for a config and context, and leaves the surface empty.
 * createWindowSurface then builds or rebuilds the surface through the view's surface factory,
 * makes it current and returns the GL interface, optionally wrapped for debugging, and swap
 * presents each frame. destroySurface and finish undo these steps, and failures in start and
 * createWindowSurface throw RuntimeException.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.opengl.GLDebugHelper;
import android.view.SurfaceHolder;

import java.io.Writer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

final class EglHelper
{
	final GLSurfaceView view;

	EGL10 egl;
	EGLDisplay display;
	EGLSurface surface;
	EGLConfig config;
	EGLContext context;

	public EglHelper(GLSurfaceView view)
	{
		this.view = view;
	}

	/**
	 * Reads eglGetError when it throws, so it must be called straight after the failing EGL call,
	 * before any other EGL call replaces the error code.
	 */
	private void fail(String function)
	{
		throw new RuntimeException(function + " failed: " + egl.eglGetError());
	}

	public final GL createWindowSurface(SurfaceHolder holder)
	{
		// An existing surface is unbound from the context before it is destroyed, so a second
		// call, for example after a resize, replaces the surface instead of stacking a new one on
		// top.
		if ((surface != null) && (surface != EGL10.EGL_NO_SURFACE))
		{
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			view.windowSurfaceFactory.destroySurface(egl, display, surface);
		}

		surface = view.windowSurfaceFactory.createWindowSurface(egl, display, config, holder);
		if ((surface == null) || (surface == EGL10.EGL_NO_SURFACE))
		{
			fail("createWindowSurface");
		}

		if (!egl.eglMakeCurrent(display, surface, surface, context))
		{
			fail("eglMakeCurrent");
		}
		GL gl = context.getGL();
		// A GL object supplied by the view replaces the context's own; the debug wrapping below
		// then applies to whichever one was chosen.
		if (view.glWrapper != null)
		{
			gl = view.glWrapper.getGL();
		}
		// debugFlags value 1 turns on glGetError checking after each call and value 2 logs calls
		// through LogWriter; flags 3 turns on both, and flags 0 skips wrapping entirely.
		if ((view.debugFlags & 3) != 0)
		{
			int configFlags = 0;
			if ((view.debugFlags & 1) != 0)
			{
				configFlags = GLDebugHelper.CONFIG_CHECK_GL_ERROR;
			}
			Writer log = null;
			if ((view.debugFlags & 2) != 0)
			{
				log = new LogWriter();
			}
			gl = GLDebugHelper.wrap(gl, configFlags, log);
		}

		return gl;
	}

	public final void start()
	{
		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (display == EGL10.EGL_NO_DISPLAY)
		{
			throw new RuntimeException("eglGetDisplay failed");
		}

		int[] version = new int[2];
		if (!egl.eglInitialize(display, version))
		{
			throw new RuntimeException("eglInitialize failed");
		}

		config = view.configChooser.chooseConfig2(egl, display);
		context = view.contextFactory.createContext(egl, display, config);
		if ((context == null) || (context == EGL10.EGL_NO_CONTEXT))
		{
			fail("createContext");
		}

		// No surface exists yet, so createWindowSurface must follow before swap can be used.
		surface = null;
	}

	/**
	 * Returns false only when EGL reports context loss (EGL_CONTEXT_LOST); any other error
	 * still counts as success.
	 */
	public final boolean swap()
	{
		egl.eglSwapBuffers(display, surface);
		if ((GLSurfaceView.limitFrameRate) && (Game.nativeIsFirstLevel()))
		{
			try
			{
				// Adds a fixed 21 ms pause after each swap while the static limitFrameRate is on
				// and the native side reports the first level; an interrupt only prints the stack
				// trace and the frame carries on.
				Thread.sleep(21L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		return egl.eglGetError() != EGL11.EGL_CONTEXT_LOST;
	}

	public final void destroySurface()
	{
		if ((surface != null) && (surface != EGL10.EGL_NO_SURFACE))
		{
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			view.windowSurfaceFactory.destroySurface(egl, display, surface);
			surface = null;
		}
	}

	public final void finish()
	{
		// Teardown runs in reverse of start, the context before the display it belongs to; nulling
		// each field makes a repeated call do nothing.
		if (context != null)
		{
			view.contextFactory.destroyContext(egl, display, context);
			context = null;
		}
		if (display != null)
		{
			egl.eglTerminate(display);
			display = null;
		}
	}

	/**
	 * Returns false if the context is lost or if a GL call afterward leaves any EGL error other
	 * than EGL_SUCCESS.
	 */
	public final boolean checkContext()
	{
		boolean contextOk = false;
		// The result is ignored; the call only serves to leave an EGL error that the next line
		// reads to detect context loss.
		egl.eglGetCurrentContext();
		contextOk = egl.eglGetError() != EGL11.EGL_CONTEXT_LOST;
		if (contextOk)
		{
			// Clears any pending error so that the check below reflects only the glEnable probe
			// made on the GL thread's GL object.
			egl.eglGetError();
			view.glThread.gl.glEnable(1);
			contextOk = egl.eglGetError() == EGL10.EGL_SUCCESS;
		}
		return contextOk;
	}
}
