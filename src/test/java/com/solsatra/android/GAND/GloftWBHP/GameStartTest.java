/*
 * Launches Game and checks the view tree its start builds, the device details it passes to the
 * engine, and that a second launcher start over the running game finishes at once without
 * replacing the static instance.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
	@Test
	public void launchReachesInitGameViewsAndTellsTheEngineTheDevice() throws Exception
	{
		EngineLog.clear();

		Activity game = GameLauncher.launch().get();

		ViewGroup content = game.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The content view holds one RelativeLayout whose children are in draw order: the GL
		// surface, then the overlay image, then the progress bar.
		assertEquals(3, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GameGLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof ImageView);
		assertTrue(layout.getChildAt(2) instanceof ProgressBar);

		String calls = EngineLog.calls();
		String deviceType = Build.MANUFACTURER + "_" + Build.MODEL;
		// The engine log is plain text, so the device details are matched as substrings: the
		// country opens the argument list and manufacturer_model then the OS release close it.
		assertTrue(calls, calls.contains("nativeGetInfo(" + Locale.getDefault().getCountry() + ","));
		assertTrue(calls, calls.contains("," + deviceType + "," + Build.VERSION.RELEASE + ")"));

		// A launcher start over the running game finishes and leaves the game alone.
		Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
		ActivityController<Game> duplicate = Robolectric.buildActivity(Game.class, launch);
		// Marking the new activity as not the task root makes its create find a task that already
		// holds the game.
		shadowOf(duplicate.get()).setIsTaskRoot(false);
		duplicate.create();
		assertTrue(duplicate.get().isFinishing());
		duplicate.destroy();

		// Game.instance and getMainActivity still name the first activity after the duplicate is
		// destroyed.
		assertSame(game, Game.instance);
		assertSame(game, Game.getMainActivity());
		// buildURL replaces #LINE_NUMBER# with 00 here.
		assertEquals("00", Game.buildURL("#LINE_NUMBER#"));
	}
}
