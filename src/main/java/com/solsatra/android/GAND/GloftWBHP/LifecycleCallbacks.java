package com.solsatra.android.GAND.GloftWBHP;

/**
 * Activity lifecycle hooks, in the order the platform delivers them.
 */
public interface LifecycleCallbacks
{
	void onStart();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
}
