/*
 * Builds touch and key events, dispatches them to the shared launched activity and compares the
 * engine calls that Game makes. The other input tests also use touch and calls. gesture replays a
 * fixed two-pointer sequence, so results differ only by Game's settings. Each test starts with an
 * empty engine log, and after each test the touch config and multi-touch setting go back to 3 and
 * 1.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** Touch and keys from the user through Game to the engine. */
@RunWith(RobolectricTestRunner.class)
public class GameInputTest
{
	/**
	 * Launched by the first test that finds it null and shared by the later tests of this class.
	 */
	static Activity game;

	@Before
	public void start() throws Exception
	{
		if (game == null)
			game = GameLauncher.launch().get();
		// Cleared before each test so that calls() sees only this test's engine calls.
		EngineLog.clear();
	}

	@After
	public void end()
	{
		// Config and multi-touch are static settings in Game, so they are reset after every test
		// to keep the next test unaffected.
		Game.setConfig(3);
		Game.SetIsMutipleTouch(1);
	}

	/** A touch event from the given source; each pointer is {id, x, y}. */
	static MotionEvent touch(int source, int action, long time, int[]... pointers)
	{
		// One entry per pointer, so each pointer carries its own id with a finger tool type.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.length];
		for (int i = 0; i < pointers.length; i++)
		{
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = pointers[i][0];
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[i][1];
			coords[i].y = pointers[i][2];
		}
		// Down time 0, the given event time, meta and button state 0, precision 1 on both axes,
		// device 0, edge flags 0, the given source, and flags 0.
		return MotionEvent.obtain(0, time, action, pointers.length, props, coords, 0, 0, 1, 1, 0, 0, source, 0);
	}

	/** The engine's record, only the lines that start with one of the prefixes. */
	static String calls(String... prefixes) throws Exception
	{
		StringBuilder out = new StringBuilder();
		// Lines keep their logged order, and a line that matches two prefixes is appended twice.
		for (String line : EngineLog.calls().split("\n"))
			for (String prefix : prefixes)
				if (line.startsWith(prefix))
					out.append(line).append('\n');
		return out.toString();
	}

	/** Down, second pointer down, move of both, second pointer up, up: id 0 at a, id 3 at b. */
	private static void gesture(int ax, int ay, int bx, int by)
	{
		int s = InputDevice.SOURCE_TOUCHSCREEN;
		// The second pointer's index, 1, placed in the action's index bits.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		game.dispatchTouchEvent(touch(s, MotionEvent.ACTION_DOWN, 10, new int[] {0, ax, ay}));
		game.dispatchTouchEvent(touch(s, MotionEvent.ACTION_POINTER_DOWN | second, 20, new int[] {0, ax, ay}, new int[] {3, bx, by}));
		// Both pointers move 10 px on each axis.
		game.dispatchTouchEvent(touch(s, MotionEvent.ACTION_MOVE, 30, new int[] {0, ax + 10, ay + 10}, new int[] {3, bx + 10, by + 10}));
		game.dispatchTouchEvent(touch(s, MotionEvent.ACTION_POINTER_UP | second, 40, new int[] {0, ax + 10, ay + 10}, new int[] {3, bx + 10, by + 10}));
		game.dispatchTouchEvent(touch(s, MotionEvent.ACTION_UP, 50, new int[] {0, ax + 10, ay + 10}));
	}

	private static boolean key(int action, int code)
	{
		return game.dispatchKeyEvent(new KeyEvent(action, code));
	}

	@Test
	public void touchReachesEngineWithPointerIdsOrSinglePointer() throws Exception
	{
		// With multi-touch on, each pointer reports its own id (3 for the second) and both moves
		// are sent.
		gesture(100, 200, 300, 120);
		assertEquals("nativeOnTouch(1,100,200,0,10)\nnativeOnTouch(1,300,120,3,20)\n"
				+ "nativeOnTouch(2,110,210,0,30)\nnativeOnTouch(2,310,130,3,30)\n"
				+ "nativeOnTouch(0,310,130,3,40)\nnativeOnTouch(0,110,210,0,50)\n", calls("nativeOnTouch("));

		EngineLog.clear();
		// With multi-touch off, every event carries id 0 and a move reports only the first
		// pointer, at 110,210.
		Game.SetIsMutipleTouch(0);
		gesture(100, 200, 300, 120);
		assertEquals("nativeOnTouch(1,100,200,0,10)\nnativeOnTouch(1,300,120,0,20)\n"
				+ "nativeOnTouch(2,110,210,0,30)\n"
				+ "nativeOnTouch(0,310,130,0,40)\nnativeOnTouch(0,110,210,0,50)\n", calls("nativeOnTouch("));
	}

	/** Config 2 scales by 0.667 and config 7 by 0.74, truncated, on every action of both paths. */
	@Test
	public void configScalesEveryTouch() throws Exception
	{
		// For config 2, 600 × 0.667 = 400.2 gives 400 and the moved 410 × 0.667 = 273.47 gives
		// 273; for config 7, the moved 610 × 0.74 = 451.4 gives 451.
		String[] expected = {
				"nativeOnTouch(1,400,200,0,10)\nnativeOnTouch(1,266,133,3,20)\n"
				+ "nativeOnTouch(2,406,206,0,30)\nnativeOnTouch(2,273,140,3,30)\n"
				+ "nativeOnTouch(0,273,140,3,40)\nnativeOnTouch(0,406,206,0,50)\n",
				"nativeOnTouch(1,444,222,0,10)\nnativeOnTouch(1,296,148,3,20)\n"
				+ "nativeOnTouch(2,451,229,0,30)\nnativeOnTouch(2,303,155,3,30)\n"
				+ "nativeOnTouch(0,303,155,3,40)\nnativeOnTouch(0,451,229,0,50)\n"};
		int[] configs = {2, 7};
		for (int c = 0; c < 2; c++)
		{
			Game.setConfig(configs[c]);
			for (int multi = 1; multi >= 0; multi--)
			{
				EngineLog.clear();
				Game.SetIsMutipleTouch(multi);
				gesture(600, 300, 400, 200);
				// The single-pointer expectation is derived from the multi one: id 3 becomes 0,
				// and the second pointer's move line, the one followed by an up, is removed.
				String want = multi == 1 ? expected[c]
						: expected[c].replace(",3,", ",0,").replaceAll("nativeOnTouch\\(2,[0-9]+,[0-9]+,0,30\\)\n(?=nativeOnTouch\\(0)", "");
				assertEquals("config " + configs[c] + " multi " + multi, want, calls("nativeOnTouch("));
			}
		}
	}

	@Test
	public void keysReachEngine() throws Exception
	{
		// Center is handled, returning true, and forwarded as key code 23 on both down and up.
		assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals("nativeOnKeyDown(23)\nnativeOnKeyUp(23)\n", calls("nativeOnKey"));
	}

	/** Volume and unlisted keys, keys during a movie, Back before the engine has loaded. */
	@Test
	public void keysLeftToSystem() throws Exception
	{
		// Volume up and a key that is not listed return false and are left to the system.
		for (int code : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_A})
		{
			assertFalse(key(KeyEvent.ACTION_DOWN, code));
			assertFalse(key(KeyEvent.ACTION_UP, code));
		}
		// On this HTC model, a volume-up release sets ignoreFocusChange but is still left to the
		// system.
		ShadowBuild.setManufacturer("HTC");
		ShadowBuild.setModel("ADR6330VW");
		GameGLSurfaceView.ignoreFocusChange = false;
		assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(GameGLSurfaceView.ignoreFocusChange);
		GameGLSurfaceView.ignoreFocusChange = false;

		// With engine.IsInLoaded at 0, Back is not handled, nothing reaches the engine and a HOME
		// intent is started.
		System.setProperty("engine.IsInLoaded", "0");
		try
		{
			assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		finally
		{
			System.clearProperty("engine.IsInLoaded");
		}
		// The activity records what it starts in the instrumentation of the test that launched it.
		Object started = Shadow.extract(ReflectionHelpers.getField(game, "mInstrumentation"));
		Intent home = ReflectionHelpers.callInstanceMethod(started, "getNextStartedActivity");
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals("", calls("nativeOnKey"));

		// While the logo movie plays, keys are not handled; moviePlaying is reset in finally so
		// that later keys are not blocked.
		Game.videoplayLogo();
		try
		{
			assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
			assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		}
		finally
		{
			Game.moviePlaying = false;
		}
		assertEquals("", calls("nativeOnKey"));

		// Once the movie is over, Back reaches the engine as key code 4.
		assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("nativeOnKeyDown(4)\n", calls("nativeOnKey"));
	}
}
