/*
 * Exercises the full-screen movie path. The engine's JavaCallback_StartVideo makes Game start
 * MyVideoView, which plays the named file from the Movies folder, asks the engine for subtitles on
 * a timer, shows a skip button on touch, and reports videoFinished to the engine whichever way
 * playback ends. Each test gets a freshly launched Game from @Before, starts movies through
 * startMovie, sends input through key and touch, and runs the main looper with idle so posted work
 * and timers fire. EngineLog records calls into the engine as text lines, which the tests clear
 * and then search.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import com.bda.controller.Controller;

/** Full-screen movies started by the engine, played by MyVideoView and reported back. */
@RunWith(RobolectricTestRunner.class)
public class MovieTest
{
	private ActivityController<Activity> game;

	/** Each test has its own application, so Game is launched in it. */
	@Before
	public void launch() throws Exception
	{
		game = GameLauncher.launch();
	}

	/** The engine's call for a cutscene, then the MyVideoView Game started, set up. */
	private ActivityController<MyVideoView> startMovie(String name)
	{
		Game.JavaCallback_StartVideo(name);
		// Game answers the engine callback by starting MyVideoView; that started intent is read
		// from Game's shadow and set up.
		return play(shadowOf(game.get()).getNextStartedActivity());
	}

	private static ActivityController<MyVideoView> play(Intent intent)
	{
		ActivityController<MyVideoView> c = Robolectric.buildActivity(MyVideoView.class, intent).setup();
		// Runs what is due on the main looper now (0 ms), so work posted during setup, such as the
		// first subtitle request, has happened before the test checks.
		idle(0);
		return c;
	}

	private static void idle(long ms)
	{
		// Advances the main looper's clock by ms and runs every task that falls due in that time,
		// which is how the 200 ms subtitle ticks are driven.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static VideoView view(Activity a)
	{
		return a.findViewById(R.id.surface_view);
	}

	private static void key(Activity a, int code)
	{
		// A key press is sent as a down event followed by an up event.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	private static void touch(Activity a)
	{
		// A single ACTION_DOWN at (10, 10) with no up event; each call counts as one touch in the
		// visibility checks.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	@Test
	public void engineStartsMoviePlaysItFullScreenAndSkipReportsTheEnd() throws Exception
	{
		// Cleared first so the checks below see only this movie's engine calls.
		EngineLog.clear();
		ActivityController<MyVideoView> c = startMovie("intro");
		MyVideoView v = c.get();
		ShadowVideoView video = shadowOf(view(v));
		assertTrue(Game.moviePlaying);
		// The name maps to <SD folder>/AOWGame/Movies/<name>.m4v, so "intro" plays
		// .../AOWGame/Movies/intro.m4v.
		assertEquals(Game.getSDFolder() + "/AOWGame/Movies/intro.m4v", video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertTrue((v.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast must be the music service command with the "stop" extra, sent as the
		// movie starts.
		assertEquals("com.android.music.musicservicecommand", sent.get(sent.size() - 1).getAction());
		assertEquals("stop", sent.get(sent.size() - 1).getStringExtra("command"));
		// 19 is KEYCODE_DPAD_UP; while the movie plays, this key on Game must not reach the
		// engine, but once the movie has ended the same key must.
		key(game.get(), KeyEvent.KEYCODE_DPAD_UP);

		v.findViewById(R.id.skip).performClick();

		String calls = EngineLog.calls();
		assertTrue(calls, calls.contains("videoFinished()"));
		assertFalse(calls, calls.contains("nativeOnKeyDown(19)"));
		assertFalse(Game.moviePlaying);
		assertTrue(v.isFinishing());
		// isVideoCompleted is 1 after a skip, so a skip counts as a completed video.
		assertEquals(1, MyVideoView.isVideoCompleted());
		key(game.get(), KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(EngineLog.calls().contains("nativeOnKeyDown(19)"));
		c.pause().stop().destroy();
	}

	@Test
	public void subtitlesFromTheEngineAreShownEvery200msUntilPlaybackEnds() throws Exception
	{
		EngineLog.clear();
		ActivityController<MyVideoView> c = startMovie("sub");
		MyVideoView v = c.get();
		TextView srt = v.findViewById(R.id.SrtText);
		// The first subtitle request is made at position 0 as soon as the movie starts, and the
		// engine's answer appears in SrtText.
		assertTrue(EngineLog.calls().contains("GetVideoSubTitle(0)"));
		assertEquals("subtitle 0s", srt.getText().toString());

		// Seeking to 62345 ms and waiting one 200 ms tick makes the next request pass the position
		// in seconds with milliseconds as the fraction, 62.345; the recorded engine answer reads
		// 62s.
		view(v).seekTo(62345);
		idle(200);
		assertTrue(EngineLog.calls().contains("GetVideoSubTitle(62.345)"));
		assertEquals("subtitle 62s", srt.getText().toString());

		// Once playback ends the loop stops: the next movie's line is asked for once a tick.
		shadowOf(view(v)).getOnCompletionListener().onCompletion(null);
		// A second movie starts after the first completed; if the first movie's loop still ran,
		// its requests would raise the count below.
		ActivityController<MyVideoView> next = startMovie("sub2");
		EngineLog.clear();
		idle(1000);
		// Over 1000 ms at one request per 200 ms the new movie asks 5 times; split with limit -1
		// yields one more piece than there are matches, hence the - 1.
		assertEquals(5, EngineLog.calls().split("GetVideoSubTitle", -1).length - 1);
		next.get().findViewById(R.id.skip).performClick();
		c.pause().stop().destroy();
		next.pause().stop().destroy();
	}

	@Test
	public void skipButtonIsHiddenFirstTouchesAfterTheStartToggleItAndItsClickEnds() throws Exception
	{
		EngineLog.clear();
		ActivityController<MyVideoView> c = startMovie("skip");
		MyVideoView v = c.get();
		View skip = v.findViewById(R.id.skip);
		// The button starts hidden, and a touch at position 0 leaves it hidden, so touches right
		// at the start do nothing.
		assertEquals(View.GONE, skip.getVisibility());
		touch(v);
		assertEquals(View.GONE, skip.getVisibility());

		// Once playback has reached 1000 ms, each touch flips the button between visible and gone.
		view(v).seekTo(1000);
		touch(v);
		assertEquals(View.VISIBLE, skip.getVisibility());
		touch(v);
		assertEquals(View.GONE, skip.getVisibility());
		touch(v);
		assertEquals(View.VISIBLE, skip.getVisibility());
		// Showing the button reports nothing to the engine; only its click does.
		assertFalse(EngineLog.calls().contains("videoFinished()"));

		skip.performClick();
		assertTrue(EngineLog.calls().contains("videoFinished()"));
		assertTrue(v.isFinishing());
		c.pause().stop().destroy();

		// The next movie's button is hidden again and its first touch shows it.
		ActivityController<MyVideoView> next = startMovie("skip2");
		// The new MyVideoView starts with the button hidden again, so its first touch past the
		// start shows it.
		view(next.get()).seekTo(1000);
		touch(next.get());
		assertEquals(View.VISIBLE, next.get().findViewById(R.id.skip).getVisibility());
		next.get().findViewById(R.id.skip).performClick();
		next.pause().stop().destroy();
	}

	@Test
	public void completionErrorCenterKeyAndPadAEachEndPlaybackAndNoPendingMovieFinishesAtOnce() throws Exception
	{
		// Four ways to end playback: 0 the completion listener, 1 the error listener, which must
		// return true, 2 the DPAD_CENTER key, 3 the gamepad key 96 through the Controller test
		// hooks.
		for (int end = 0; end < 4; end++)
		{
			EngineLog.clear();
			ActivityController<MyVideoView> c = startMovie("end" + end);
			MyVideoView v = c.get();
			ShadowVideoView video = shadowOf(view(v));
			if (end == 0)
				video.getOnCompletionListener().onCompletion(null);
			else if (end == 1)
				assertTrue(video.getOnErrorListener().onError(null, 1, 0));
			else if (end == 2)
				key(v, KeyEvent.KEYCODE_DPAD_CENTER);
			else
			{
				// The pad is connected through the Controller test hook; its state event is posted
				// to the listener's Handler, so the looper is run before controllerConnected is
				// checked.
				Controller.setConnected(true);
				idle(0);
				assertTrue(v.controllerConnected);
				// The (96, 1) event alone must not end the movie; the (96, 0) event that follows
				// does.
				Controller.send(new com.bda.controller.KeyEvent(96, 1));
				idle(0);
				assertFalse(v.isFinishing());
				Controller.send(new com.bda.controller.KeyEvent(96, 0));
				idle(0);
				// Disconnecting afterwards checks that a state event with 0 clears
				// controllerConnected.
				Controller.setConnected(false);
				idle(0);
				assertFalse(v.controllerConnected);
			}
			assertTrue("end " + end, v.isFinishing());
			assertFalse(Game.moviePlaying);
			// Every line not starting with videoFinished is dropped, so the log must hold exactly
			// one videoFinished() call; ending twice would leave two lines.
			assertEquals("end " + end, "videoFinished()\n", EngineLog.calls().replaceAll("(?m)^(?!videoFinished).*\n", ""));
			c.pause().stop().destroy();
		}

		EngineLog.clear();
		// With every movie ended, a MyVideoView started directly with a video_name must finish at
		// once in create, build no surface_view and make no engine call.
		Intent stray = new Intent().setClassName(RuntimeEnvironment.getApplication(), MyVideoView.class.getName());
		MyVideoView v = Robolectric.buildActivity(MyVideoView.class, stray.putExtra("video_name", "x")).create().get();
		assertTrue(v.isFinishing());
		assertEquals(null, v.findViewById(R.id.surface_view));
		assertEquals("", EngineLog.calls());
	}
}
