/*
 * Drives the game's GL surface view under Robolectric to check two things: which screen or engine
 * call follows a window-focus change, and which config and render size the renderer's init picks
 * for a given GPU, model, memory and display. Both tests share one launched game and the view
 * found in it, held in static fields that launchOnce fills only once. Each test sets static fields
 * on Game, GameRenderer, GLLiveActivity or the Gpu shadow. It then reads back the engine calls in
 * EngineLog, the next started activity, or the values init wrote.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.opengl.GLES10;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;

/**
 * The game's GL view as far as it runs without a GPU: window focus reaching the engine, and the
 * renderer's one-time init choosing config and render size. Robolectric has no GL, so the GPU
 * name GetPhoneInfo reads from GLES10 comes from the shadow below. Game is launched once; the
 * focus test runs first, because Robolectric records started activities only in the test that
 * launched it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(shadows = GLViewTest.Gpu.class)
public class GLViewTest
{
	@Implements(GLES10.class)
	public static class Gpu
	{
		/**
		 * Static so the init test can set it per table row; until set it is null, so a renderer
		 * query made earlier gets null.
		 */
		static String renderer;

		@Implementation
		protected static String glGetString(int name)
		{
			// Only GL_RENDERER reads the field; every other query gets an empty string.
			return name == GLES10.GL_RENDERER ? renderer : "";
		}
	}

	/**
	 * Static because JUnit makes a new test instance per method, so an instance field would force
	 * a relaunch for each test.
	 */
	private static ActivityController<Activity> game;
	private static GameGLSurfaceView view;

	@Before
	public void launchOnce() throws Exception
	{
		if (game == null)
		{
			game = GameLauncher.launch();
			ViewGroup content = game.get().findViewById(android.R.id.content);
			// The GL view is expected as the first child of the first child of the content frame;
			// any other layout makes this cast fail.
			view = (GameGLSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		}
	}

	/**
	 * Forcing a loss first makes each call a real loss-to-gain transition, and clearing the log in
	 * between returns only what the gain caused.
	 */
	private String focusGain() throws Exception
	{
		game.windowFocusChanged(false);
		EngineLog.clear();
		game.windowFocusChanged(true);
		return EngineLog.calls();
	}

	private String started()
	{
		// getNextStartedActivity removes the intent it returns, so each call reads the activity
		// started by the focusGain just before it.
		return shadowOf(game.get()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void focusLossPausesTheEngineAndGainResumesTheFirstPendingScreen() throws Exception
	{
		EngineLog.clear();
		game.windowFocusChanged(false);
		assertEquals("nativePause()\nnativeOnTouch(0,-1,-1,0,0)\n", EngineLog.calls());

		// Order: unfinished video, hub, promo page, else the engine.
		Game.moviePlaying = true;
		GLLiveActivity.gIsRunning = true;
		IGPFreemiumActivity.initialized = true;
		// While a screen flag is set, the gain starts that screen and makes no engine call, so the
		// log stays empty.
		assertEquals("", focusGain());
		assertTrue(started().endsWith(".MyVideoView"));
		// Clearing the flags one at a time in priority order shows that each next screen wins only
		// once all those before it are off.
		Game.moviePlaying = false;
		assertEquals("", focusGain());
		assertEquals(GLLiveActivity.class.getName(), started());
		GLLiveActivity.gIsRunning = false;
		assertEquals("", focusGain());
		assertEquals(IGPFreemiumActivity.class.getName(), started());
		IGPFreemiumActivity.initialized = false;
		assertEquals("nativeResume()\n", focusGain());
	}

	@Test
	public void initChoosesConfigAndRenderSizeByGpuScreenAndModel() throws Exception
	{
		// gpu, model, memMB, display w, h -> config, render w, h
		Object[][] rules = {
				{ "Adreno 205", "X", 512, 320, 480, 1, 480, 320 },
				{ "PowerVR SGX 540", "X", 512, 480, 800, 2, 533, 320 },
				{ "Adreno 200", "X", 512, 854, 480, 2, 569, 320 },
				{ "PowerVR SGX 530", "X", 512, 1024, 600, 1, 1024, 600 },
				{ "PowerVR SGX 540", "Kindle Fire", 512, 800, 480, 1, 800, 480 },
				{ "NVIDIA Tegra", "X", 1024, 1280, 800, 1, 1280, 800 },
				{ "Adreno 220", "X", 1024, 960, 540, 3, 960, 540 },
				{ "Adreno 225", "X", 1024, 1280, 720, 6, 1280, 720 },
				{ "NVIDIA Tegra 3", "X", 1024, 1280, 800, 8, 1280, 800 },
				{ "Mali-400 MP", "X", 600, 800, 480, 2, 533, 320 },
				{ "Mali-400 MP", "GT-N7000", 1024, 1280, 800, 6, 1280, 800 },
				{ "Mali-400 MP", "X", 1024, 800, 480, 5, 800, 480 },
				{ "Adreno 320", "ThinkPad Tablet", 1024, 1280, 800, 1, 1280, 752 },
				{ "Adreno 320", "LG-E970", 1024, 1280, 768, 8, 1280, 768 },
				{ "Adreno 225", "ASUS Transformer Pad TF300T", 1024, 1280, 800, 1, 1280, 800 } };
		// Every input is set afresh for each row because init writes screenWidth and screenHeight
		// back, and those outputs would otherwise feed the next row.
		for (Object[] r : rules)
		{
			String at = r[0] + "/" + r[1] + "/" + r[3] + "x" + r[4];
			Gpu.renderer = (String) r[0];
			ShadowBuild.setModel((String) r[1]);
			Game.memMB = (Integer) r[2];
			GameRenderer.screenWidth = (Integer) r[3];
			GameRenderer.screenHeight = (Integer) r[4];
			EngineLog.clear();
			view.renderer.onInit();
			assertEquals(at, r[5], Game.getConfig());
			// Every row expecting config 2 also expects the short side cut to 320, e.g. an 800 by
			// 480 display gives 800*320/480 = 533.33, kept as 533.
			assertEquals(at, r[6] + "x" + r[7], GameRenderer.screenWidth + "x" + GameRenderer.screenHeight);
			// The last engine call must end with the chosen render size and the storage path, so
			// the engine gets the scaled size, not the display size.
			assertTrue(at, EngineLog.calls().endsWith("," + r[6] + "," + r[7] + "," + Game.sm_sStoragePath + ")\n"));
			// Frame-rate limiting is expected for the first row's GPU only; the check runs on
			// every row, so a true left over from an earlier row fails here.
			assertEquals(at, r[0].equals("Adreno 205"), GLSurfaceView.limitFrameRate);
		}
		// Same GPU, but with adrenoFixDisabled set init must leave the limit off, so the flag
		// overrides the GPU rule.
		Gpu.renderer = "Adreno 205";
		Game.adrenoFixDisabled = true;
		view.renderer.onInit();
		assertEquals(false, GLSurfaceView.limitFrameRate);
	}
}
