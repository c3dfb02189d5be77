package com.solsatra.glot;

import android.app.Activity;

/**
 * Stand-in for the engine's porting layer; the real one is not rebuilt. Init loads the engine
 * library (libgame.so, itself a stand-in built from stubs/native/engine.c).
 */
public class PortingJNI
{
	/**
	 * Loads the engine library; a second call finds it already loaded.
	 */
	public static void Init(Activity activity)
	{
		System.loadLibrary("game");
	}
}
