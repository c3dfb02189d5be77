package com.solsatra.android.GAND.GloftWBHP.PushNotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Push messages the C2DM way: registration with the push service and the extras a notification
 * brings back to the game.
 */
public class C2DMAndroidUtils
{
	static final String SENDER = "c2dm@push.example";

	/**
	 * Extras of the last intent a notification opened the game with.
	 */
	public static Bundle notificationExtras;

	/**
	 * Asks the push service to register this app; failures are ignored.
	 */
	public static void Init(Context context)
	{
		try
		{
			Intent registration = new Intent("com.google.android.c2dm.intent.REGISTER");
			registration.setPackage("com.google.android.gsf");
			registration.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			registration.putExtra("sender", SENDER);
			context.startService(registration);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void onNewIntent(Intent intent)
	{
		notificationExtras = intent.getExtras();
	}

	/**
	 * Called when MyVideoView opens for a pending movie; nothing in the code asks more of it.
	 */
	public static void VideoOnCreate()
	{
	}
}
