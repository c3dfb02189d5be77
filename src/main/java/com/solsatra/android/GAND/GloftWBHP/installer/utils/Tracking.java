package com.solsatra.android.GAND.GloftWBHP.installer.utils;

import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftWBHP.Game;

/**
 * Launch tracking: the ping goes to the game's tracking URL (Game.AdUrl) with the device's data.
 */
public class Tracking
{
	/**
	 * Nothing to keep: the ping reads the device's data when it is made (Game.buildURL).
	 */
	public static void init(TelephonyManager tm)
	{
	}
}
