/*
 * Follows pad input across Game and the video activities it starts: press sends one key-down
 * through the pad class, idles the looper and returns the engine calls it caused. Game passes keys
 * on only while resumed and none after it is destroyed. A video activity answers code 96 by
 * logging videoFinished and finishing only while resumed, and stops listening once destroyed, even
 * when a newer video activity is already running.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.bda.controller.Controller;
import com.bda.controller.KeyEvent;

/** The pad client of Game and of each MyVideoView follows its activity's life. */
@RunWith(RobolectricTestRunner.class)
public class GamepadLifecycleTest
{
	private static String press(int code) throws Exception
	{
		EngineLog.clear();
		Controller.send(new KeyEvent(code, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return EngineLog.calls();
	}

	private static ActivityController<MyVideoView> movie(Activity game, String name)
	{
		Game.JavaCallback_StartVideo(name);
		// JavaCallback_StartVideo only records an activity start, so the activity is built from
		// that intent and run through setup.
		return Robolectric.buildActivity(MyVideoView.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	@Test
	public void padEventsReachOnlyResumedActivitiesAndStopWhenTheyAreDestroyed() throws Exception
	{
		ActivityController<Activity> game = GameLauncher.launch();
		game.pause();
		assertEquals("", press(19));
		game.resume();
		assertEquals("nativeOnKeyDown(19)\n", press(19));

		ActivityController<MyVideoView> first = movie(game.get(), "one");
		first.pause();
		assertFalse(press(96).contains("videoFinished()"));
		first.resume();
		assertTrue(press(96).contains("videoFinished()"));
		assertTrue(first.get().isFinishing());

		// The next movie starts before the finished one is destroyed.
		ActivityController<MyVideoView> second = movie(game.get(), "two");
		first.pause().stop().destroy();
		// With the first video destroyed only the second answers, while Game still hands the key
		// to the engine as 23.
		assertEquals("nativeOnKeyDown(23)\nvideoFinished()\n", press(96));
		assertTrue(second.get().isFinishing());
		second.pause().stop().destroy();
		// With both videos destroyed only Game's call remains.
		assertEquals("nativeOnKeyDown(23)\n", press(96));

		game.pause().stop().destroy();
		assertEquals("", press(19));
	}
}
