/*
 * Base EGL config chooser: it stores an attribute list, extended for OpenGL ES 2 contexts, and
 * chooseConfig2 asks EGL first for the number of matching configs, then for the configs, and
 * passes them to the subclass's selectConfig. An EGL failure, no matches or a null choice each
 * throw IllegalArgumentException.
 */
package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class EglConfigChooser implements EglConfigChooser2 {
	protected int[] configSpec;
	final GLSurfaceView view;

	public EglConfigChooser(GLSurfaceView glSurfaceView, int[] configSpec) {
	    view = glSurfaceView;
		if (view.eglContextClientVersion == 2) {
			int len = configSpec.length;
			int[] newSpec = new int[len + 2];
			// The spec must end with EGL_NONE, which is overwritten by EGL_RENDERABLE_TYPE with 4,
			// the EGL bit for OpenGL ES 2, plus a new EGL_NONE; e.g. {RED_SIZE, 8, NONE} becomes
			// {RED_SIZE, 8, RENDERABLE_TYPE, 4, NONE}.
			System.arraycopy(configSpec, 0, newSpec, 0, len - 1);
			newSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
			newSpec[len] = 4;
			newSpec[len + 1] = EGL10.EGL_NONE;
			configSpec = newSpec;
		}

		this.configSpec = configSpec;
	}

	/**
	 * Performs the same ES 2 extension as the constructor and returns either the new array or the
	 * input unchanged.
	 */
	private int[] addEs2RenderableType(int[] configSpec) {
		if (view.eglContextClientVersion == 2) {
			int len = configSpec.length;
			int[] newSpec = new int[len + 2];
			System.arraycopy(configSpec, 0, newSpec, 0, len - 1);
			newSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
			newSpec[len] = 4;
			newSpec[len + 1] = EGL10.EGL_NONE;
			configSpec = newSpec;
		}

		return configSpec;
	}

	@Override
	public EGLConfig chooseConfig2(EGL10 egl, EGLDisplay display) {
		int[] num_config = new int[1];

		// The first call passes a null array of size 0 only to learn how many configs match.
		if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config)) {
			throw new IllegalArgumentException("eglChooseConfig failed");
		} else {
			int num_configs = num_config[0];
			if (num_configs <= 0) {
				throw new IllegalArgumentException(
						"No configs match configSpec");
			} else {
				EGLConfig[] configs = new EGLConfig[num_configs];
				if (!egl.eglChooseConfig(display, configSpec, configs,
						num_configs, num_config)) {
					throw new IllegalArgumentException(
							"eglChooseConfig#2 failed");
				} else {
					EGLConfig config = this.selectConfig(egl, display, configs);
					if (config == null) {
						throw new IllegalArgumentException("No config chosen");
					} else {
						return config;
					}
				}
			}
		}
	}

	/**
	 * Subclasses pick one of the non-empty matches; returning null makes chooseConfig2 throw.
	 */
	abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display,
			EGLConfig[] configs);
}
