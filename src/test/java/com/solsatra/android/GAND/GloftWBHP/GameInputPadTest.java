/*
 * Checks input on a device set up as a gamepad model that uses touch zones. It covers the engine
 * flags sent at launch, the circle-key flag sent before Back, touchpad events, and the way touch
 * zones hold pointers in place. Device and model are set to zeus and MB525 before the single
 * shared launch. The engine calls made during that launch are saved in launchCalls before the log
 * is cleared for each test.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static com.solsatra.android.GAND.GloftWBHP.GameInputTest.calls;
import static com.solsatra.android.GAND.GloftWBHP.GameInputTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Input on a gamepad device (touchpad, X/O keys) whose model uses touch zones. */
@RunWith(RobolectricTestRunner.class)
public class GameInputPadTest
{
	private static Activity game;
	/**
	 * Engine calls logged during the launch, captured once so that every test can still check
	 * them.
	 */
	private static String launchCalls;

	@Before
	public void start() throws Exception
	{
		if (game == null)
		{
			// Must be set before the first launch because the launch-time answers, such as
			// nativeIsGamepadDevice(1), depend on them; MB525 is a model that uses touch zones.
			ShadowBuild.setDevice("zeus");
			ShadowBuild.setModel("MB525");
			EngineLog.clear();
			game = GameLauncher.launch().get();
			launchCalls = EngineLog.calls();
		}
		// Cleared before every test so that each test sees only its own engine calls.
		EngineLog.clear();
	}

	private static void send(int source, int action, long time, int[]... pointers)
	{
		game.dispatchTouchEvent(touch(source, action, time, pointers));
	}

	@Test
	public void padDeviceHandsXOSwapCircleKeyAndTouchpadToEngine() throws Exception
	{
		assertTrue(launchCalls, launchCalls.contains("nativeIsGamepadDevice(1)\n"));
		// No input device here labels DPAD_CENTER with the circle, so the computed swap is false.
		assertTrue(launchCalls, launchCalls.contains("nativeIsXOKeysSwapped(0)\n"));

		// Back with Alt held is sent with circle flag 1 and plain Back with 0; each flag comes
		// just before key code 4.
		game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0, KeyEvent.META_ALT_ON));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("nativeIsCircleKeyPressed(1)\nnativeOnKeyDown(4)\nnativeIsCircleKeyPressed(0)\nnativeOnKeyDown(4)\n",
				calls("nativeIsCircleKeyPressed(", "nativeOnKey"));

		EngineLog.clear();
		// A touchpad point at 483,100 reaches the engine as 427,380, after
		// nativeIsFromTouchpad(1), so touchpad coordinates are converted on the way.
		send(InputDevice.SOURCE_TOUCHPAD, MotionEvent.ACTION_DOWN, 10, new int[] {0, 483, 100});
		send(InputDevice.SOURCE_TOUCHPAD, MotionEvent.ACTION_UP, 20, new int[] {0, 483, 100});
		assertEquals("nativeIsFromTouchpad(1)\nnativeOnTouch(1,427,380,0,10)\nnativeIsFromTouchpad(1)\nnativeOnTouch(0,427,380,0,20)\n",
				calls("nativeIsFromTouchpad(", "nativeOnTouch("));
	}

	/**
	 * Within 50 px of its anchor a pointer reports the anchor with state 1; a longer move re-anchors
	 * and from then on reports state 2; each pointer id has its own zone, dropped on release.
	 */
	@Test
	public void touchZonesHoldPointersAtTheirAnchor() throws Exception
	{
		int s = InputDevice.SOURCE_TOUCHSCREEN;
		// Places pointer index 1 in the action's index bits to mark the second pointer for
		// POINTER_DOWN and POINTER_UP.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		send(s, MotionEvent.ACTION_DOWN, 10, new int[] {0, 200, 300});
		// 30 and 20 px from the anchor 200,300, so the engine still gets the anchor with state 1.
		send(s, MotionEvent.ACTION_MOVE, 20, new int[] {0, 230, 320});
		// 60 px on x re-anchors the pointer, which then reports 260,300 with state 2.
		send(s, MotionEvent.ACTION_MOVE, 30, new int[] {0, 260, 300});
		send(s, MotionEvent.ACTION_MOVE, 40, new int[] {0, 265, 305});
		send(s, MotionEvent.ACTION_POINTER_DOWN | second, 50, new int[] {0, 265, 305}, new int[] {2, 500, 100});
		// The second pointer moves 40 px on each axis from 500,100 and is still held at its
		// anchor, while the re-anchored first pointer reports its real 270,300.
		send(s, MotionEvent.ACTION_MOVE, 60, new int[] {0, 270, 300}, new int[] {2, 540, 140});
		send(s, MotionEvent.ACTION_POINTER_UP | second, 70, new int[] {0, 270, 300}, new int[] {2, 540, 140});
		send(s, MotionEvent.ACTION_UP, 80, new int[] {0, 270, 300});
		// A new down after release starts a fresh zone at 100,100, and the 20 px move is held
		// there.
		send(s, MotionEvent.ACTION_DOWN, 90, new int[] {0, 100, 100});
		send(s, MotionEvent.ACTION_MOVE, 100, new int[] {0, 120, 120});
		send(s, MotionEvent.ACTION_UP, 110, new int[] {0, 120, 120});
		assertEquals("nativeOnTouch(1,200,300,0,10)\nnativeOnTouch(1,200,300,0,20)\nnativeOnTouch(2,260,300,0,30)\n"
				+ "nativeOnTouch(2,265,305,0,40)\nnativeOnTouch(1,500,100,2,50)\n"
				+ "nativeOnTouch(2,270,300,0,60)\nnativeOnTouch(1,500,100,2,60)\n"
				+ "nativeOnTouch(0,540,140,2,70)\nnativeOnTouch(0,270,300,0,80)\n"
				+ "nativeOnTouch(1,100,100,0,90)\nnativeOnTouch(1,100,100,0,100)\nnativeOnTouch(0,120,120,0,110)\n",
				calls("nativeOnTouch("));
	}
}
