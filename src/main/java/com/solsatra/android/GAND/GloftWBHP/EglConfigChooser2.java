/*
 * Strategy for picking the EGL frame-buffer configuration; EglHelper.start calls it once per
 * start, before the context is created.
 */
package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EglConfigChooser2 {
	EGLConfig chooseConfig2(EGL10 egl, EGLDisplay display);

}
