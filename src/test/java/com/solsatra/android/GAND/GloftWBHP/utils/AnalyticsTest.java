package com.solsatra.android.GAND.GloftWBHP.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.GAND.GloftWBHP.Game;
import com.solsatra.android.GAND.GloftWBHP.GameLauncher;
import com.solsatra.android.GAND.GloftWBHP.IGPFreemiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	/**
	 * Game's start is recorded; the promo page over it becomes the screen in front, and Game's
	 * stop behind it leaves that record; the promo page's stop, with nothing started after it,
	 * is recorded.
	 */
	@Test
	public void startsAndStopsOfTheScreenInFrontAreRecorded() throws Exception
	{
		ActivityController<Activity> game = GameLauncher.launch();
		assertEquals(Game.class.getName(), GoogleAnalyticsTracker.currentScreen);
		assertTrue(GoogleAnalyticsTracker.started);

		Game.launchIGP(0);
		Intent promo = shadowOf(game.get()).getNextStartedActivity();
		game.pause();
		ActivityController<IGPFreemiumActivity> page = Robolectric.buildActivity(IGPFreemiumActivity.class, promo).setup();
		game.stop();
		assertEquals(IGPFreemiumActivity.class.getName(), GoogleAnalyticsTracker.currentScreen);
		assertTrue(GoogleAnalyticsTracker.started);

		page.pause().stop();
		assertFalse(GoogleAnalyticsTracker.started);
	}
}
