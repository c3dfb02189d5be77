package com.solsatra.android.GAND.GloftWBHP.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Records which screen is in front: the class name of the last started activity, and whether it
 * is still started.
 */
public class GoogleAnalyticsTracker
{
	static String currentScreen;
	static boolean started;

	/**
	 * The record is kept in memory and needs nothing from the context.
	 */
	public static void Init(Context c)
	{
	}

	public static void activityStart(Activity activity)
	{
		currentScreen = activity.getClass().getName();
		started = true;
	}

	/**
	 * A stop of an activity that is no longer in front (the next one has already started) leaves
	 * the record alone.
	 */
	public static void activityStop(Activity activity)
	{
		if (activity.getClass().getName().equals(currentScreen))
			started = false;
	}
}
