package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A low battery, in a class of its own: Robolectric drops registered receivers
 * between tests, so the launch and the broadcasts share one test.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSystemBatteryTest
{
	static Activity game;

	static AlertDialog battery(int level, int status)
	{
		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100).putExtra("status", status));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The registered receiver: at 25% or less and not charging, pause and alert, at most every ten minutes. */
	@Test
	public void lowBatteryPausesTheGameAndAlerts() throws Exception
	{
		game = GameLauncher.launch().get();
		EngineLog.clear();
		int discharging = BatteryManager.BATTERY_STATUS_DISCHARGING;
		assertEquals(null, battery(50, discharging));
		assertEquals(null, battery(20, BatteryManager.BATTERY_STATUS_CHARGING));

		AlertDialog alert = battery(20, discharging);
		assertEquals("Please connect charger", shadowOf(alert).getTitle());
		assertTrue(EngineLog.calls().contains("nativeCanInterrupt()"));
		assertTrue(Game.paused);
		assertSame(alert, battery(10, discharging));
	}
}
