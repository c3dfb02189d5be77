package com.solsatra.android.GAND.GloftWBHP.installer.utils;

import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftWBHP.Game;

/**
 * Launch tracking: the ping goes to the game's tracking URL (Game.AdUrl) with the device's data.
 */
public class Tracking
{
	static TelephonyManager telephonyManager;

	public static void init(TelephonyManager tm)
	{
		telephonyManager = tm;
	}

	/**
	 * Sends the launch ping on a background thread (TrackingPing).
	 */
	public static void onLaunchGame()
	{
		Game.onLaunchGame();
	}
}
