/*
 * Drives the EditText calls the engine makes from its own thread: engine runs each call on a new
 * thread and waits for its result, so the looper stays free and the UI changes the calls post
 * happen only at an idle. The test walks one EditText through creation, filling, showing, a length
 * limit, a key listener switch, clearing and removal, checking the state after each idle.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The engine's text entry: each call from the engine's thread reaches the EditText through a
 * message handled on the looper thread. The phone speaks Japanese.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class GameTextEntryTest
{
	/** Runs the engine's call on a thread of its own and returns its result. */
	private static <T> T engine(Callable<T> call) throws Exception
	{
		FutureTask<T> task = new FutureTask<>(call);
		new Thread(task).start();
		// A call that does not finish within 5 s fails the test with a TimeoutException instead of
		// hanging it.
		return task.get(5, TimeUnit.SECONDS);
	}

	private static void engine(Runnable call) throws Exception
	{
		// Wraps the Runnable so it runs on the same kind of thread with the same timeout; its null
		// result is dropped.
		engine(Executors.callable(call));
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void engineCreatesShowsFillsReadsAndDestroysTheEditText() throws Exception
	{
		Activity game = GameLauncher.launch().get();

		// The EditText exists when the call returns, but joining m_layout waits for the looper.
		EditText edit = (EditText) engine(() -> Game.CreateEditText(0, 200, 40, 10));
		assertNull("posted, not yet handled", edit.getParent());
		idle();
		assertSame(Game.m_layout, edit.getParent());

		// Set and Show are queued together and applied in order by the single idle.
		engine(() -> Game.SetTextToEditText(edit, "abc_1"));
		engine(() -> Game.ShowEditText(edit));
		idle();
		assertEquals("abc_1", engine(() -> Game.GetTextFromEditText(edit)));
		// Showing opens the soft keyboard and a toast in the phone's language, Japanese under this
		// config.
		assertTrue(shadowOf((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		assertEquals(game.getString(R.string.TOAST_MESSAGE_JP), ShadowToast.getTextOfLatestToast());

		// With a filter of 3, setting six characters keeps the first three.
		engine(() -> Game.SetTextFilterLen(edit, 3));
		engine(() -> Game.SetTextToEditText(edit, "abcdef"));
		idle();
		assertEquals("abc", engine(() -> Game.GetTextFromEditText(edit)));

		// 1 switches the key listener to AlphaNumKeyListener and 0 to
		// AlphaNumUnderscoreKeyListener.
		engine(() -> Game.ChangePWDInputType(edit, 1));
		idle();
		assertTrue(edit.getKeyListener() instanceof AlphaNumKeyListener);
		engine(() -> Game.ChangePWDInputType(edit, 0));
		idle();
		assertTrue(edit.getKeyListener() instanceof AlphaNumUnderscoreKeyListener);

		engine(() -> Game.SetTextToEditText(edit, ""));
		idle();
		// An empty text reads back as null, not as an empty string.
		assertNull(engine(() -> Game.GetTextFromEditText(edit)));

		engine(() -> Game.HideEditText(edit));
		// Hide and destroy are queued together; after the idle the EditText has no parent.
		engine(() -> Game.DestoryEditText(edit));
		idle();
		assertNull(edit.getParent());
	}
}
