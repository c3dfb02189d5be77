package com.solsatra.android.GAND.GloftWBHP.PushNotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solsatra.android.GAND.GloftWBHP.Game;

/**
 * Push messages the C2DM way: registration with the push service, and the game's notifications
 * cleared once one of them has brought the player back to the game.
 */
public class C2DMAndroidUtils
{
	static final String SENDER = "c2dm@push.example";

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

	/**
	 * Game (single task) gets a notification's intent here when the player opens one: the game's
	 * notifications have done their work and leave the status bar.
	 */
	public static void onNewIntent(Intent intent)
	{
		((NotificationManager) Game.getActivityContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/**
	 * Called when MyVideoView opens for a pending movie. The push side keeps no movie state
	 * (Game.moviePlaying is the movie flag) and shows nothing itself, so there is nothing to do.
	 */
	public static void VideoOnCreate()
	{
	}
}
