/*
 * Checks that a cutscene interrupted while Game is in the background comes back in the same file
 * at the furthest position reached. The first MyVideoView is seeked forward, paused, seeked back
 * and resumed; once it is destroyed, MyVideoView.position must hold the larger position. Game's
 * restart and regained focus must then start a second MyVideoView with the same video path, which
 * seeks to that position when it starts and clears resumeSeek.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** A cutscene left and come back to: Game's restart and focus bring it back where it was. */
@RunWith(RobolectricTestRunner.class)
public class MovieResumeTest
{
	private static VideoView view(ActivityController<MyVideoView> c)
	{
		// R.id.surface_view is the VideoView inside MyVideoView's layout.
		return c.get().findViewById(R.id.surface_view);
	}

	@Test
	public void leavingKeepsTheFurthestPositionAndTheResumedCutsceneSeeksThereInTheSameFile() throws Exception
	{
		ActivityController<Activity> game = GameLauncher.launch();
		Game.JavaCallback_StartVideo("cut");
		ActivityController<MyVideoView> first = Robolectric.buildActivity(MyVideoView.class,
				shadowOf(game.get()).getNextStartedActivity()).setup();
		String path = shadowOf(view(first)).getVideoPath();
		// Game goes to the background while the cutscene plays, as when a player leaves the game.
		game.pause().stop();

		// Seeking to 5000 ms, pausing, and then seeking back to 3000 ms checks that the kept
		// position is the furthest one, 5000, and not the later 3000.
		view(first).seekTo(5000);
		first.pause();
		view(first).seekTo(3000);
		first.resume().windowFocusChanged(true);
		// After resume and regained focus the view is expected to be playing again.
		assertEquals(ShadowVideoView.START, shadowOf(view(first)).getCurrentVideoState());
		first.pause().stop().destroy();
		assertEquals(5000, MyVideoView.position);

		game.restart().start().resume().windowFocusChanged(true);
		// Runs the main looper so any work Game posted on regaining focus has happened before its
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent again = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(path, again.getStringExtra("video_name"));
		ActivityController<MyVideoView> second = Robolectric.buildActivity(MyVideoView.class, again).create();
		// mCanSeekForward is set on the framework VideoView between create and start, so the seek
		// made as the activity starts can take effect in the test environment.
		ReflectionHelpers.setField(view(second), "mCanSeekForward", true);
		second.start().resume();
		assertEquals(path, shadowOf(view(second)).getVideoPath());
		// The second view starts at 5000, the furthest position kept from the first one.
		assertEquals(5000, view(second).getCurrentPosition());
		assertFalse(MyVideoView.resumeSeek);
	}
}
