package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The GL thread's handshake with the activity as far as it runs without a surface (Robolectric
 * makes none): it waits, the activity's pause and resume do not wait for it, and destroy ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class GLThreadTest
{
	private static Thread.State settle(Thread thread) throws InterruptedException
	{
		for (int i = 0; i < 100 && thread.getState() != Thread.State.WAITING; i++)
			Thread.sleep(20);
		return thread.getState();
	}

	@Test
	public void threadWaitsForASurfaceThroughPauseAndResumeAndEndsOnDestroy() throws Exception
	{
		ActivityController<Activity> game = GameLauncher.launch();
		ViewGroup content = game.get().findViewById(android.R.id.content);
		GLSurfaceView view = (GLSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		GLSurfaceView.GLThread thread = view.glThread;
		assertEquals(Thread.State.WAITING, settle(thread));

		game.pause();
		assertEquals(Thread.State.WAITING, settle(thread));
		game.resume();
		assertEquals(Thread.State.WAITING, settle(thread));
		// Holds no surface, so this returns at once.
		view.surfaceDestroyed(view.getHolder());
		assertFalse(thread.exited);

		game.pause().stop().destroy();
		thread.join(2000);
		assertFalse(thread.isAlive());
		assertTrue(thread.exited);
	}
}
