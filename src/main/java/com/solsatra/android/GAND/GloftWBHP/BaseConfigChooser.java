package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks EGL for configs with at least the given sizes, then takes the first one whose depth and
 * stencil are at least the sizes and whose red, green, blue and alpha match them exactly.
 */
class BaseConfigChooser extends EglConfigChooser
{
	private int[] value = new int[1];

	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;

	public BaseConfigChooser(GLSurfaceView glsurfaceview, int r, int g, int b, int a, int depth, int stencil)
	{
		super(glsurfaceview, new int[] { EGL10.EGL_RED_SIZE, r, EGL10.EGL_GREEN_SIZE, g, EGL10.EGL_BLUE_SIZE, b,
				EGL10.EGL_ALPHA_SIZE, a, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil, EGL10.EGL_NONE });
		redSize = r;
		greenSize = g;
		blueSize = b;
		alphaSize = a;
		depthSize = depth;
		stencilSize = stencil;
	}

	@Override
	EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
	{
		for (EGLConfig config : configs)
		{
			if ((attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= depthSize)
					&& (attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= stencilSize)
					&& (attrib(egl, display, config, EGL10.EGL_RED_SIZE) == redSize)
					&& (attrib(egl, display, config, EGL10.EGL_GREEN_SIZE) == greenSize)
					&& (attrib(egl, display, config, EGL10.EGL_BLUE_SIZE) == blueSize)
					&& (attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alphaSize))
			{
				return config;
			}
		}
		return null;
	}

	/**
	 * Returns 0 when the query fails.
	 */
	private int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
	{
		if (egl.eglGetConfigAttrib(display, config, attribute, value))
		{
			return value[0];
		}
		return 0;
	}
}
