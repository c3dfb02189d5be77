package com.solsatra.android.GAND.GloftWBHP.GLUtils;

import android.content.Context;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab.LManager;
import com.solsatra.android.GAND.GloftWBHP.Game;

/**
 * Holds the context of the screen in front (set by Game and IGPFreemiumActivity on resume) and
 * reads the game's preferences through it.
 */
public class SUtils
{
	private static Context context;
	private static LManager lManager;

	public static Context getContext()
	{
		return context;
	}

	public static void setContext(Context c)
	{
		context = c;
	}

	/**
	 * The device's serial number (Game.getSerial).
	 */
	public static String GetSerialKey()
	{
		return Game.getSerial();
	}

	/**
	 * Reads key from Game.PREFS_NAME; def when it is not stored or no context is set yet.
	 */
	public static String getPreferenceString(String key, String def)
	{
		if (context == null)
			return def;
		return context.getSharedPreferences(Game.PREFS_NAME, Context.MODE_PRIVATE).getString(key, def);
	}

	public static LManager getLManager()
	{
		if (lManager == null)
			lManager = new LManager();
		return lManager;
	}
}
