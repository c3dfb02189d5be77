package com.solsatra.android.GAND.GloftWBHP;

/**
 * Calls from the GL thread: a surface made, the engine's one-time init, a size change and
 * each frame.
 */
public interface LifecycleCallbacks
{
	void onSurfaceCreated();
	void onInit();
	void onSurfaceChanged();
	void onStop();
	void onDrawFrame();
}
