/*
 * Drives the startup sequence through Robolectric's main looper. await alternates looper idles
 * with short sleeps so that timer work running off the looper can post its view changes, and resId
 * reads back which drawable resource a view was built from. The first test follows Game from the
 * first logo through the second to the loading image, checks that a pause freezes the logo tick
 * counter, and then toggles the progress bar and overlay through the static Game methods the
 * engine calls. The second test runs MyImageViews until it has shown both images and finished
 * itself.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static com.solsatra.android.GAND.GloftWBHP.GameInputTest.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The startup logo, the loading overlay and bar, and the logo activity. */
@RunWith(RobolectricTestRunner.class)
public class GameLogoTest
{
	/** Lets the looper thread handle what is posted until the condition holds (at most 15 s), and once more. */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// The deadline is checked only between idles, so a condition that turns true during the
		// last idle is still seen by the assert below.
		long end = System.currentTimeMillis() + 15000;
		for (idle(); !condition.getAsBoolean() && System.currentTimeMillis() < end; idle())
			Thread.sleep(20);
		// Fails the test with a bare assertion error when 15 s pass without the condition holding.
		assertTrue(condition.getAsBoolean());
		// The extra idle runs whatever was posted alongside the change that made the condition
		// true, before the caller inspects views.
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int resId(Drawable drawable)
	{
		// getCreatedFromResId gives the resource id the shadowed drawable was loaded from, which
		// is how the tests tell the two logos and the loading image apart.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void timerShowsLogosThenLoadingAndEngineTogglesOverlayAndBar() throws Exception
	{
		EngineLog.clear();
		ActivityController<Activity> controller = GameLauncher.launch();
		Game game = (Game) controller.get();

		await(() -> Game.logoTicks > 0);
		assertEquals(View.VISIBLE, Game.overlayView.getVisibility());
		assertEquals(R.drawable.default_logo, resId(Game.overlayView.getDrawable()));
		// Only the start of the log is checked: the first nativeSetShowLogo call must turn the
		// logo on, and the log is then cleared so the later check sees only the switch-off.
		assertTrue(calls("nativeSetShowLogo(").startsWith("nativeSetShowLogo(1)\n"));
		EngineLog.clear();

		await(() -> Game.logoTicks > 30);
		controller.pause();
		Thread.sleep(200); // a tick that began before the pause ends
		int held = Game.logoTicks;
		// Half a second with no change in logoTicks shows the ticks are stopped while paused, not
		// merely slowed.
		Thread.sleep(500);
		assertEquals("ticks hold while paused", held, Game.logoTicks);
		idle();
		// After more than 30 ticks the overlay must hold the second logo.
		assertEquals(R.drawable.startup_unreal, resId(Game.overlayView.getDrawable()));
		controller.resume();

		await(() -> !Game.isShowingLogo && game.m_ProgressBar.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.loading, resId(Game.overlayView.getDrawable()));
		assertEquals(View.VISIBLE, Game.overlayView.getVisibility());
		// Exactly one call since the clear, turning the logo off once the loading image replaces
		// it.
		assertEquals("nativeSetShowLogo(0)\n", calls("nativeSetShowLogo("));

		// HideLoadingBar, SetProgressBarState and ShowLoadingBar only take effect on the looper,
		// so each is followed by an idle before the visibility is read; SetProgressBarState shows
		// the bar for a first argument of 1 and hides it for 0.
		Game.HideLoadingBar();
		idle();
		assertEquals(View.GONE, game.m_ProgressBar.getVisibility());
		Game.SetProgressBarState(1, 0, 0);
		idle();
		assertEquals(View.VISIBLE, game.m_ProgressBar.getVisibility());
		Game.SetProgressBarState(0, 0, 0);
		idle();
		assertEquals(View.GONE, game.m_ProgressBar.getVisibility());
		Game.ShowLoadingBar();
		idle();
		assertEquals(View.VISIBLE, game.m_ProgressBar.getVisibility());

		Game.HideLoading();
		idle();
		// HideLoading hides both the overlay and the bar and also detaches the overlay from its
		// parent.
		assertEquals(View.GONE, Game.overlayView.getVisibility());
		assertEquals(View.GONE, game.m_ProgressBar.getVisibility());
		assertNull(Game.overlayView.getParent());
	}

	@Test
	public void logoActivityShowsBothLogosThenFinishes() throws Exception
	{
		Activity logos = Robolectric.buildActivity(MyImageViews.class).setup().get();
		View view = ((MyImageViews) logos).imageView;

		await(() -> view.getBackground() != null);
		assertEquals(R.drawable.default_logo, resId(view.getBackground()));
		// Once frameIndex passes 1, the same view's background must be the second logo.
		await(() -> ((MyImageViews) logos).imageView.frameIndex > 1);
		assertEquals(R.drawable.startup_unreal, resId(view.getBackground()));
		await(() -> Game.logoSequenceDone);
		// The activity must be finishing once Game.logoSequenceDone is true.
		assertTrue(logos.isFinishing());
	}
}
