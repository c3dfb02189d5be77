/*
 * Launches Game once for both tests and clears the engine log before each, so a test sees only its
 * own native calls. One test checks that a pause asks the engine whether it can be interrupted and
 * sets Game.paused, which resume clears; the other checks that each call state the telephony
 * manager reports ends up in Game.callState.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Interruptions: pause and resume, phone calls. */
@RunWith(RobolectricTestRunner.class)
public class GameSystemTest
{
	static ActivityController<Activity> game;

	@Before
	public void start() throws Exception
	{
		if (game == null)
			game = GameLauncher.launch();
		EngineLog.clear();
	}

	@Test
	public void pauseAsksTheEngineAndResumeClearsThePause() throws Exception
	{
		game.pause();
		assertTrue(EngineLog.calls().contains("nativeCanInterrupt()"));
		assertTrue(Game.paused);
		game.resume();
		assertFalse(Game.paused);
	}

	@Test
	public void callStateIsKeptForTheGame()
	{
		int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE};
		for (int state : states)
		{
			shadowOf(Game.sm_telephonyManager).setCallState(state, "5550100");
			// Each state is checked right after its own idle, so the game must follow ringing,
			// off-hook and idle in turn.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(state, Game.callState);
		}
	}
}
