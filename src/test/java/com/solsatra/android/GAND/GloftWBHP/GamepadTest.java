/*
 * Sends pad key, motion and state events through com.bda.controller and compares, in order, the
 * native calls Game's listener makes. Game is launched once per run and the calls its start made
 * are kept in startCalls; each send clears the log first so its result is just that batch. The
 * tests fix the key mapping, the right stick's split into four direction keys at a half-way
 * threshold, connection changes that report device, tracking and active state, and the
 * inputDisabled switch that drops every event.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bda.controller.Controller;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

/** The pad's events as Game's GamepadEventListener hands them to the engine. */
@RunWith(RobolectricTestRunner.class)
public class GamepadTest
{
	/**
	 * Null until the first launch, so it also marks whether Game has been launched.
	 */
	private static String startCalls;

	/** Game is launched once: each launch would add a listener of its own. */
	@Before
	public void launch() throws Exception
	{
		if (startCalls == null)
		{
			EngineLog.clear();
			GameLauncher.launch();
			startCalls = EngineLog.calls();
		}
		// Cleared so the start's calls do not reach a test's own assertions.
		EngineLog.clear();
	}

	/** Hands the events to the pad stand-in and returns the engine calls they made. */
	private static String send(Object... events) throws Exception
	{
		EngineLog.clear();
		for (Object e : events)
		{
			// Controller.send is overloaded per event type, so each event is cast to pick its
			// overload; anything that is neither key nor motion is taken as a StateEvent.
			if (e instanceof KeyEvent)
				Controller.send((KeyEvent) e);
			else if (e instanceof MotionEvent)
				Controller.send((MotionEvent) e);
			else
				Controller.send((StateEvent) e);
		}
		// One idle after the whole batch, so the events are handled in the order they were sent.
		shadowOf(Looper.getMainLooper()).idle();
		return EngineLog.calls();
	}

	private static KeyEvent down(int code)
	{
		// The second KeyEvent argument is the action: 0 for down, 1 for up.
		return new KeyEvent(code, 0);
	}

	private static KeyEvent up(int code)
	{
		return new KeyEvent(code, 1);
	}

	@Test
	public void padKeyStickAndConnectionReachTheEngine() throws Exception
	{
		// Game's start reports no pad and Moga inactive before any event arrives.
		assertTrue(startCalls, startCalls.contains("nativeIsGamepadDevice(0)\nnativeSetMogaActive(0)\n"));

		assertEquals("nativeOnKeyDown(19)\nnativeOnKeyUp(19)\n", send(down(19), up(19)));
		// The four axes reach the engine as given, then the third and fourth each press or release
		// two of codes 36, 38, 39, 40: here 0.75 presses 38 and releases 36, and -1 releases 39
		// and presses 40.
		assertEquals("nativeOnMotionEventPowerA(0.25,-0.5,0.75,-1)\nnativeOnKeyDown(38)\nnativeOnKeyUp(36)\n"
				+ "nativeOnKeyUp(39)\nnativeOnKeyDown(40)\n", send(new MotionEvent(0.25f, -0.5f, 0.75f, -1f)));

		EngineLog.clear();
		Controller.setConnected(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Connecting through the pad client gives the same four calls as a first connected
		// StateEvent.
		assertEquals("nativeIsGamepadDevice(1)\nnativeOnStateChangedForTracking(2)\nnativeOnStateEventPowerA(2)\n"
				+ "nativeSetMogaActive(1)\n", EngineLog.calls());
		assertTrue(Game.gamepadConnected);
		Controller.setConnected(false);
		shadowOf(Looper.getMainLooper()).idle();
		// gamepadConnected follows the connection both ways.
		assertFalse(Game.gamepadConnected);
	}

	@Test
	public void keysPassThroughExceptAAndBUnlistedAreDroppedAndDisabledInputDropsAll() throws Exception
	{
		// 96 reaches the engine as 23, the 97 and 98 presses together give
		// nativeIsCircleKeyPressed(1) with a down and up of 4, and 21 and 108 pass through
		// unchanged.
		assertEquals("nativeOnKeyDown(21)\nnativeOnKeyUp(21)\nnativeOnKeyDown(23)\nnativeOnKeyUp(23)\n"
				+ "nativeIsCircleKeyPressed(1)\nnativeOnKeyDown(4)\nnativeOnKeyUp(4)\n"
				+ "nativeOnKeyDown(108)\nnativeOnKeyUp(108)\n",
				send(down(21), up(21), down(96), up(96), down(97), up(97), down(98), up(98), down(108), up(108)));

		// inputDisabled is static, so it is reset in finally or later tests would see no calls.
		Game.inputDisabled = true;
		try
		{
			// Key, motion and state events are all dropped while it is set.
			assertEquals("", send(down(19), new MotionEvent(0, 0, 1, 1), new StateEvent(1, 1)));
		}
		finally
		{
			Game.inputDisabled = false;
		}
	}

	@Test
	public void rightStickPressesADirectionOnlyPastHalf() throws Exception
	{
		// Exactly 0.5 is not past half, so every direction is released; -0.51 and 0.51 press 36
		// and 39 instead.
		assertEquals("nativeOnMotionEventPowerA(0,0,0.5,-0.5)\nnativeOnKeyUp(38)\nnativeOnKeyUp(36)\n"
				+ "nativeOnKeyUp(39)\nnativeOnKeyUp(40)\n", send(new MotionEvent(0, 0, 0.5f, -0.5f)));
		assertEquals("nativeOnMotionEventPowerA(0,0,-0.51,0.51)\nnativeOnKeyUp(38)\nnativeOnKeyDown(36)\n"
				+ "nativeOnKeyDown(39)\nnativeOnKeyUp(40)\n", send(new MotionEvent(0, 0, -0.51f, 0.51f)));
	}

	@Test
	public void aConnectionChangeIsTrackedOnceAndBatteryStatesReported() throws Exception
	{
		String connect = "nativeIsGamepadDevice(1)\nnativeOnStateEventPowerA(2)\nnativeSetMogaActive(1)\n";
		String disconnect = "nativeIsGamepadDevice(0)\nnativeOnStateEventPowerA(0)\nnativeSetMogaActive(0)\n";
		// The first connected state also reports nativeOnStateChangedForTracking; repeating the
		// same state reports the connection again without it, and StateEvent(1, 2) only reports
		// power 1.
		assertEquals("nativeIsGamepadDevice(1)\nnativeOnStateChangedForTracking(2)\nnativeOnStateEventPowerA(2)\n"
				+ "nativeSetMogaActive(1)\n" + connect + "nativeOnStateEventPowerA(1)\n",
				send(new StateEvent(1, 1), new StateEvent(1, 1), new StateEvent(1, 2)));
		assertTrue(Game.gamepadConnected);
		// Disconnecting follows the same pattern with 0: tracking once, then the three plain calls
		// on the repeat.
		assertEquals("nativeIsGamepadDevice(0)\nnativeOnStateChangedForTracking(0)\nnativeOnStateEventPowerA(0)\n"
				+ "nativeSetMogaActive(0)\n" + disconnect,
				send(new StateEvent(1, 0), new StateEvent(1, 0)));
		// State type 2 reports power 4 for value 1 and 3 for value 0.
		assertEquals("nativeOnStateEventPowerA(4)\nnativeOnStateEventPowerA(3)\n",
				send(new StateEvent(2, 1), new StateEvent(2, 0)));
	}
}
