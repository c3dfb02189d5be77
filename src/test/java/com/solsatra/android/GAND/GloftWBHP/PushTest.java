/*
 * Checks both ends of push messaging. Launching Game must start a service with the REGISTER
 * action, aimed at the platform services package, carrying a PendingIntent created by this app and
 * a sender. A notification's intent then delivered to the running Game must clear the app's
 * notifications. The test posts that notification itself through NotificationManager, as the push
 * service would.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	/**
	 * The game registers for push messages as it starts; a notification's intent reaching the
	 * running game clears the game's notifications.
	 */
	@Test
	public void gameRegistersAndANotificationsIntentClearsTheNotifications() throws Exception
	{
		ActivityController<Activity> game = GameLauncher.launch();
		Application app = RuntimeEnvironment.getApplication();
		Intent registration;
		// Started services are taken one by one until the REGISTER one; the loop ends with null if
		// none was started, which the next assertion reports.
		while ((registration = shadowOf(app).getNextStartedService()) != null
				&& !"com.google.android.c2dm.intent.REGISTER".equals(registration.getAction()))
		{
		}
		assertNotNull("no registration", registration);
		assertEquals("com.google.android.gsf", registration.getPackage());
		// The app extra is a PendingIntent whose creator package identifies the registering app.
		assertEquals(app.getPackageName(), ((PendingIntent) registration.getParcelableExtra("app")).getCreatorPackage());
		assertNotNull(registration.getStringExtra("sender"));

		// The push service's part: a notification that opens the game.
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A channel must exist before posting on platform levels that use channels, so one named
		// push is created.
		notifications.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(app, Game.class).putExtra("message", "hello");
		// Posted with id 7 and a content intent that opens Game with a message extra;
		// FLAG_IMMUTABLE is required for PendingIntents on recent platform levels.
		notifications.notify(7, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentIntent(PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE)).build());
		assertEquals(1, shadowOf(notifications).size());

		// newIntent delivers the intent to Game as onNewIntent, the path the notification takes
		// when the game is already running.
		game.newIntent(open);
		assertEquals(0, shadowOf(notifications).size());
	}
}
