/*
 * Drives the native renderer through lifecycle callbacks. The constructor stores the display size
 * in statics, and onSurfaceCreated blocks until GameGLSurfaceView reports its size. onInit then
 * picks a Game config from GPU, screen size, memory and model, adjusts the logical size, and calls
 * nativeInit; onDrawFrame pads each frame to 45 ms.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.util.Log;
import android.view.Display;

public class GameRenderer
implements LifecycleCallbacks
{
public static final boolean debugEnabled = true;
public static final int screenOffset = 22;
public static final int frameTimeMs = 45;
/**
 * Hold the raw display size after construction and the logical render size after onInit.
 */
public static int screenWidth;
public static int screenHeight;
public static Context appContext = null;

/**
 * Records the raw display size. onInit later swaps and rescales these statics.
 */
public GameRenderer(Context context) {
	Log.i("Game", "GameRenderer");
	appContext = context;
	Display display = Game.instance.getWindowManager().getDefaultDisplay();
	screenWidth = display.getWidth();
	screenHeight = display.getHeight();
}

/**
 * Matches when the GPU name contains pInfoName anywhere and pVersionRequired after index 0,
 * ignoring case. Example: "Adreno 205" with ("Adreno", "205") finds "205" at 7 and matches.
 */
private static boolean CheckGPUS(String pInfoName, String pVersionRequired) {
	return (Game.GetPhoneGPUName().toLowerCase().indexOf(pInfoName.toLowerCase()) >= 0) && (Game.GetPhoneGPUName()
	.toLowerCase().indexOf(pVersionRequired.toLowerCase()) > 0);
}

private static native void nativeDestroy();

private static native void nativeInit(int manufacturer, int width, int height,
		String dataPath);

private static native void nativeRender();

private static native void nativeResize(int width, int height);

private static native void nativeSetIsKindleBar(boolean visible);

@Override
public final void onSurfaceCreated() {
	Log.i("Game", "GameRenderer onSurfaceCreated");
	// wait until the view has reported its size
	while ((GameGLSurfaceView.surfaceWidth == -1) || (GameGLSurfaceView.surfaceHeight == -1)) {
		try {
			// Polls every 50 ms; an exception is printed and polling continues.
			Thread.sleep(50L);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	Game.surfaceReady = true;
}

@Override
public final void onInit() {
	Game.GetPhoneInfo();
	Game.nativeInit();
	if ((CheckGPUS("Adreno", "205")) && (!Game.adrenoFixDisabled)) {
		GLSurfaceView.limitFrameRate = true;
	}
	else {
		GLSurfaceView.limitFrameRate = false;
	}
	// Makes width the longer side, so 480x800 becomes 800x480.
	if (screenWidth < screenHeight) {
		int i = screenWidth;
		screenWidth = screenHeight;
		screenHeight = i;
	}
	if (((screenWidth == 480) && (screenHeight == 320))
			|| ((screenHeight == 480) && (screenWidth == 320))) {
		Game.setConfig(1);
	}
	else if ((CheckGPUS("PowerVR", "530")) || (CheckGPUS("PowerVR", "540"))
			|| (CheckGPUS("Adreno", "200")) || (CheckGPUS("Adreno", "205"))) {
		if (((screenWidth == 800) && (screenHeight == 480))
				|| ((screenHeight == 800) && (screenWidth == 480))) {
			Game.setConfig(2);
		} else if (((screenWidth == 854) && (screenHeight == 480))
				|| ((screenHeight == 854) && (screenWidth == 480))) {
			Game.setConfig(2);
		} else {
			Game.setConfig(1);
		}
		// Runs after the resolution choice, so a Kindle Fire always ends on config 1.
		if (Game.GetPhoneModel().equalsIgnoreCase("Kindle Fire")) {
			Game.setConfig(1);
			Game.SetKeyBar(0);
		}
	} else if ((Game.GetPhoneGPUName().equalsIgnoreCase("NVIDIA Tegra"))
			|| (CheckGPUS("Adreno", "220"))) {
		if (Game.GetPhoneGPUName().equalsIgnoreCase("NVIDIA Tegra"))
			Game.setConfig(1);
		else {
			Game.setConfig(3);
		}
	}
	else if ((CheckGPUS("Adreno", "225")) || (CheckGPUS("Tegra", "3"))) {
		// Tegra 3 replaces config 6 with 8.
		Game.setConfig(6);
		if (CheckGPUS("Tegra", "3")) {
			Game.setConfig(8);
		}
	}
	else if (CheckGPUS("Mali", "400")) {
		if (Game.memMB < 700) {
			if (((screenWidth == 800) && (screenHeight == 480))
					|| ((screenHeight == 800) && (screenWidth == 480))) {
				Game.setConfig(2);
			} else if (((screenWidth == 854) && (screenHeight == 480))
					|| ((screenHeight == 854) && (screenWidth == 480))) {
				Game.setConfig(2);
			} else {
				Game.setConfig(1);
			}
		}
		else if (Game.GetPhoneModel().equalsIgnoreCase("GT-N7000"))
			Game.setConfig(6);
		else
			Game.setConfig(5);
	}
	else {
		Game.setConfig(1);
	}

	// For config 2, a width of 854 becomes 569, any other width becomes 533, and height becomes
	// 320; for example, 800x480 becomes 533x320.
	if (Game.getConfig() == 2) {
		if ((screenWidth == 800) || (screenWidth != 854)) {
			screenWidth = 533;
		} else {
			screenWidth = 569;
		}
		screenHeight = 320;
	}

	if (Game.getConfig() == 7) {
		if (screenWidth == 1280) {
			screenWidth = 948;
		}
		if (screenHeight == 752) {
			screenHeight = 557;
		} else if (screenHeight == 720) {
			screenHeight = 534;
		}
	}

	Display display = Game.instance.getWindowManager().getDefaultDisplay();
	// These are raw display values, not the swapped statics, so the height test below depends on
	// the current orientation.
	int width = display.getWidth();
	int height = display.getHeight();
	if ((Game.GetPhoneModel().equalsIgnoreCase("ThinkPad Tablet"))
			|| (Game.GetPhoneModel().equalsIgnoreCase("HTC PG09410"))) {
		screenHeight -= 48;
	}
	if ((Game.GetPhoneModel().equalsIgnoreCase("GT-P7510"))
			|| (Game.GetPhoneModel().equalsIgnoreCase("Transformer TF101"))) {
		if (height == 800) {
			screenHeight -= 48;
		}
	}
	// These model overrides run after the resizing above, so they change the config but not the
	// size already computed.
	if (Game.GetPhoneModel().equalsIgnoreCase("ASUS Transformer Pad TF300T")) {
		Game.setConfig(1);
	}
	if (Game.GetPhoneModel().equalsIgnoreCase("LG-E970")) {
		Game.setConfig(8);
	}
	nativeInit(Game.getManufacture(), screenWidth, screenHeight, Game.sm_sStoragePath);
}

@Override
public final void onSurfaceChanged() {
	Log.i("Game", "GameRenderer onSurfaceChanged");
}

@Override
public final void onStop() {
}

@Override
public final void onDrawFrame() {
	long startTime = System.currentTimeMillis();
	nativeRender();
	// sleep out the rest of the 45 ms frame budget
	long remaining = 45L - (System.currentTimeMillis() - startTime);
	// Example: a 30 ms render sleeps 15 ms, while a render of 45 ms or more does not sleep.
	if (remaining > 0L)
		try {
			Thread.sleep(remaining);
		} catch (Exception e) {
		}
}
}
